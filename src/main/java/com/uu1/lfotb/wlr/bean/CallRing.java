/*
 * Holds a title and path plus a mutable selection flag, all set by the constructor.
 */
package com.uu1.lfotb.wlr.bean;

public class CallRing {
    public boolean isSelect;
    public String title;
    public String path;

    public CallRing(boolean isSelect, String title, String path) {
        this.isSelect = isSelect;
        this.title = title;
        this.path = path;
    }
}
