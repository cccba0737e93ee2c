/*
 * Pairs a module string with an int picture value, both set by the constructor.
 */
package com.uu1.lfotb.wlr.bean;

public class ModuleBean {
    public String module;
    public int pic;

    public ModuleBean(String module, int pic) {
        this.module = module;
        this.pic = pic;
    }
}
