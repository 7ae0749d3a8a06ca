/*
 * Read-only name and phone of one service contact; both start as empty strings.
 */
package com.bellelia.cili.zhdj.cili.bean;

/**
 * A service contact.
 */
public class ServiceMsg {

    private String name = "";
    private String tel = "";

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }
}
