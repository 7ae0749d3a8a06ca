/*
 * Holds one statistics row: a count date, an organization name and a summed amount, all stored as
 * strings that start empty.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

public class ShipStatisticsBody {


    /**
     * countDate : 2017-10
     * sumMoney : 0.0
     */

    private String countDate = "";
    private String orgName = "";
    /**
     * Stored as text, so callers must parse it before arithmetic. The empty default makes
     * Double.parseDouble throw NumberFormatException.
     */
    private String sumMoney = "";

    public String getCountDate() {
        return countDate;
    }

    public void setCountDate(String countDate) {
        this.countDate = countDate;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }
}
