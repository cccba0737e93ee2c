/*
 * Holds a phone number, a name and a photo string, all set by the constructor.
 */
package com.uu1.lfotb.wlr.bean;

public class ContactPhone {
    public String phone;
    public String name;
    public String photo;

    public ContactPhone(String phone, String name, String photo) {
        this.phone = phone;
        this.name = name;
        this.photo = photo;
    }
}
