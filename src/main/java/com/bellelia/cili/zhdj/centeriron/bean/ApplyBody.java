/*
 * Form body that is written and never read. It has only setters, and Gson serializes it by field
 * name, so names such as mobieTel and credentialNum are the exact JSON keys sent. Any field left
 * unset stays null, and a default Gson omits null fields from the JSON.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * An application to join the party, as the form sends it.
 */
public class ApplyBody {

    /**
     * Every field is a String, dates and ids included, so the caller formats each value before
     * setting it.
     */
    private String id;//用户ID
    private String name;
    private String sex;
    private String nation;
    private String birthday;
    private String workPost;
    private String credentialNum;
    private String school;
    private String education;//学历ID
    private String tel;
    private String mobieTel;
    private String applyTime;
    private String homeAddress;
    private String introduce;
    private String achievement;//主要成就
    private String explain;//其他说明
    private String icon;//照片地址

    /**
     * Each setter returns void, so the fields are set in separate statements rather than chained.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setWorkPost(String workPost) {
        this.workPost = workPost;
    }

    public void setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setMobieTel(String mobieTel) {
        this.mobieTel = mobieTel;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
