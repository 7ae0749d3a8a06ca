/*
 * Holds one string field, condite, which starts as "" rather than null.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

public class Particulars {

    /**
     * condite : 0
     */

    private String condite = "";

    public String getCondite() {
        return condite;
    }

    public void setCondite(String condite) {
        this.condite = condite;
    }
}
