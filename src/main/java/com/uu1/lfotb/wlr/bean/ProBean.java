/*
 * Holds a card type with title and content text, all set by the constructor.
 */
package com.uu1.lfotb.wlr.bean;

public class ProBean {
    public int cardType;
    public String title;
    public String content;

    public ProBean(int cardType, String title, String content) {
        this.cardType = cardType;
        this.title = title;
        this.content = content;
    }
}
