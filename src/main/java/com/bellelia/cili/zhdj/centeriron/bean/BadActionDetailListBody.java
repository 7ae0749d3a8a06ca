/*
 * Holds one disciplinary record as strings. Every field starts as an empty string, so a getter
 * returns null only after its setter is passed null. The class extends Iron_FourCloumnBean and
 * fills its four column getters from its own fields, in this order: name, duties, department ID
 * and punish time. The other fields are plain get and set pairs that no column reads.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

public class BadActionDetailListBody extends Iron_FourCloumnBean {
    /**
     * Holds the raw department ID that column three shows as it is, with no lookup of a name.
     */
    private String departmentId = "";//部门
    private String punishTime = "";//处分时间
    private String userName = "";//姓名
    /**
     * Kept apart from userName; only userName feeds a column, so setting uname alone leaves column
     * one empty.
     */
    private String uname = "";
    private String usex = "";
    private String ubirthday = "";
    private String upartyStatus = "";//政治面貌
    private String detailDescription = "";
    private String detailNum = "";//内容
    private String reason = "";//处分依据
    private String detailTime = "";
    private String uduties = "";//职责
    private String punishName = "";//处分类型

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getPunishTime() {
        return punishTime;
    }

    public void setPunishTime(String punishTime) {
        this.punishTime = punishTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Column one goes through getUserName rather than the field, so an override of that getter
     * also changes what column one shows.
     */
    @Override
    public String getC1() {
        return getUserName();
    }

    /**
     * Column two reads uduties, the duties field, and not any of the detail fields.
     */
    @Override
    public String getC2() {
        return getUduties();
    }

    @Override
    public String getC3() {
        return getDepartmentId();
    }

    /**
     * Column four returns punishTime as stored. An unset time shows as an empty string, not as a
     * date.
     */
    @Override
    public String getC4() {
        return getPunishTime();
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUsex() {
        return usex;
    }

    public void setUsex(String usex) {
        this.usex = usex;
    }

    public String getUbirthday() {
        return ubirthday;
    }

    public void setUbirthday(String ubirthday) {
        this.ubirthday = ubirthday;
    }

    public String getUpartyStatus() {
        return upartyStatus;
    }

    public void setUpartyStatus(String upartyStatus) {
        this.upartyStatus = upartyStatus;
    }

    public String getDetailDescription() {
        return detailDescription;
    }

    public void setDetailDescription(String detailDescription) {
        this.detailDescription = detailDescription;
    }

    public String getDetailNum() {
        return detailNum;
    }

    public void setDetailNum(String detailNum) {
        this.detailNum = detailNum;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDetailTime() {
        return detailTime;
    }

    public void setDetailTime(String detailTime) {
        this.detailTime = detailTime;
    }

    public String getUduties() {
        return uduties;
    }

    public void setUduties(String uduties) {
        this.uduties = uduties;
    }

    public String getPunishName() {
        return punishName;
    }

    public void setPunishName(String punishName) {
        this.punishName = punishName;
    }
}
