package com.bellelia.cili.zhdj.cili.bean;

/**
 * A service contact.
 */
public class ServiceMsg {

    private String tel = "";

    public String getTel() {
        return tel;
    }
}
