/*
 * Collects the fields of one report form as plain get and set pairs: receiver, user ID,
 * ing-prefixed and ed-prefixed person fields, topic, problem categories, description, image path,
 * jbdata and showname. Every field except imgurl has no initializer and starts null, so a getter
 * returns null for any field never set. Nothing checks or links the fields; the caller must fill
 * in whatever is required before sending.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

public class ReportUpBody {



    private String jbpeople;//接收人
    private String appId;//用户ID


    /**
     * The ing-prefixed fields, together with ingName below, start null.
     */
    private String ingTel;
    private String ingMail;
    private String ingBirthplace;
    private String ingLive;

    /**
     * The ed-prefixed fields also start null. No code here relates them to the ing-prefixed ones.
     */
    private String edName;
    private String edDepartment;
    private String edDuty;
    private String edLevel;
    private String ingName;//用户姓名
    private String edLeader;

    private String jubaotopic;//举报主题
    /**
     * bigProblem and smallProblem are independent strings; nothing here checks that one matches
     * the other.
     */
    private String bigProblem;
    private String smallProblem;
    private String problemdetail;//问题描述
    /**
     * The only field with a default, so getImgurl returns "" rather than null when no image was
     * set.
     */
    private String imgurl = "";//图片路径

    /**
     * Starts null and is stored as free text with no format check.
     */
    private String jbdata;

    /**
     * Starts null like the other fields; the setter accepts any value, including null.
     */
    private String showname;


    public String getJbpeople() {
        return jbpeople;
    }

    public void setJbpeople(String jbpeople) {
        this.jbpeople = jbpeople;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getIngTel() {
        return ingTel;
    }

    public void setIngTel(String ingTel) {
        this.ingTel = ingTel;
    }

    public String getIngMail() {
        return ingMail;
    }

    public void setIngMail(String ingMail) {
        this.ingMail = ingMail;
    }

    public String getIngBirthplace() {
        return ingBirthplace;
    }

    public void setIngBirthplace(String ingBirthplace) {
        this.ingBirthplace = ingBirthplace;
    }

    public String getIngLive() {
        return ingLive;
    }

    public void setIngLive(String ingLive) {
        this.ingLive = ingLive;
    }

    public String getEdName() {
        return edName;
    }

    public void setEdName(String edName) {
        this.edName = edName;
    }

    public String getEdDepartment() {
        return edDepartment;
    }

    public void setEdDepartment(String edDepartment) {
        this.edDepartment = edDepartment;
    }

    public String getEdDuty() {
        return edDuty;
    }

    public void setEdDuty(String edDuty) {
        this.edDuty = edDuty;
    }

    public String getEdLevel() {
        return edLevel;
    }

    public void setEdLevel(String edLevel) {
        this.edLevel = edLevel;
    }

    public String getIngName() {
        return ingName;
    }

    public void setIngName(String ingName) {
        this.ingName = ingName;
    }

    public String getEdLeader() {
        return edLeader;
    }

    public void setEdLeader(String edLeader) {
        this.edLeader = edLeader;
    }

    public String getJubaotopic() {
        return jubaotopic;
    }

    public void setJubaotopic(String jubaotopic) {
        this.jubaotopic = jubaotopic;
    }

    public String getBigProblem() {
        return bigProblem;
    }

    public void setBigProblem(String bigProblem) {
        this.bigProblem = bigProblem;
    }

    public String getSmallProblem() {
        return smallProblem;
    }

    public void setSmallProblem(String smallProblem) {
        this.smallProblem = smallProblem;
    }

    public String getProblemdetail() {
        return problemdetail;
    }

    public void setProblemdetail(String problemdetail) {
        this.problemdetail = problemdetail;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getJbdata() {
        return jbdata;
    }

    public void setJbdata(String jbdata) {
        this.jbdata = jbdata;
    }

    public String getShowname() {
        return showname;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }


}
