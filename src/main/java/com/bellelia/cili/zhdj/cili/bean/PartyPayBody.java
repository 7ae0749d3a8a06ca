/*
 * Write-only request for one dues payment: the caller sets the organisation, member, amount, dates
 * and standard through setters, and there are no getters. Fields have no default, so any that is
 * not set stays null.
 */
package com.bellelia.cili.zhdj.cili.bean;

/**
 * A dues payment to record.
 */
public class PartyPayBody {

    private String orgId;
    private String userId;
    private String paid;
    private String paidDate;
    private String realpaidDate;
    private String standard;

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public void setRealpaidDate(String realpaidDate) {
        this.realpaidDate = realpaidDate;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }
}
