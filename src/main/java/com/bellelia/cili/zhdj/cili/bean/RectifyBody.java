/*
 * Holds one entry about a village under rectification as plain strings that start empty, and turns
 * entries into VerticalDataBean items for a vertical display. The static convert walks a list and
 * calls the instance convert on each entry. That call joins fixed labels to the village name, the
 * reason name, the first-secretary name and phone, the backing unit, and the leader name and
 * phone. id, sort and the raw reason value are kept but never shown.
 */
package com.bellelia.cili.zhdj.cili.bean;

import java.util.ArrayList;
import java.util.List;

public class RectifyBody {
    private String id = "";
    private String sort = "";
    private String cname = "";
    private String reason = "";
    private String reasonName = "";
    private String accredit = "";
    private String acPhone = "";
    private String backing = "";
    private String contact = "";
    private String coPhone = "";
    private String remarks = "";

    /**
     * Keeps input order and size. An empty list gives an empty list, and a null list throws
     * NullPointerException.
     */
    public static List<VerticalDataBean> convert(List<RectifyBody> temp) {
        List<VerticalDataBean> data = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            data.add(temp.get(i).convert());
        }
        return data;
    }

    public VerticalDataBean convert() {
        // remarks is passed twice: raw as the first argument and, with its label, as the last
        // line. Values are concatenated as they are, so a null stored through a setter appears as
        // the text null.
        VerticalDataBean bean = new VerticalDataBean(remarks,
                "村名："+cname, "软弱涣散原因："+reasonName, "派驻第一书记："+accredit,
                "派驻第一书记联系电话: "+acPhone,
                "整顿后盾单位："+backing, "连司领导："+contact, "联系领导电话："+coPhone,
                "备注："+remarks);
        return bean;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReasonName() {
        return reasonName;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public String getAccredit() {
        return accredit;
    }

    public void setAccredit(String accredit) {
        this.accredit = accredit;
    }

    public String getAcPhone() {
        return acPhone;
    }

    public void setAcPhone(String acPhone) {
        this.acPhone = acPhone;
    }

    public String getBacking() {
        return backing;
    }

    public void setBacking(String backing) {
        this.backing = backing;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCoPhone() {
        return coPhone;
    }

    public void setCoPhone(String coPhone) {
        this.coPhone = coPhone;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
