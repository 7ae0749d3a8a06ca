package com.bellelia.cili.zhdj.centeriron.bean;

import com.bellelia.cili.zhdj.cili.bean.ReplacementBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A member. In a four-column table without its own column getters it shows name, job number,
 * duties and department.
 */
public class UserBody extends Iron_FourCloumnBean implements Serializable {

    private String id = "";
    private String name = "";
    private String sex = "";//性别代码，"59" 为男
    private String nation = "";//民族
    private String birthday = "";
    private String homeAddress = "";
    private String credentialNum = "";//身份证号
    private String mobieTel = "";
    private String imgPath = "";//照片
    private String path = "";//主要成员照片
    private String jobNumber = "";//工号
    private String duties = "";//职务
    private String departmentId = "";//部门
    private String workPost = "";//工作岗位
    private String orgName = "";
    private String partyOfStatus = "";//党籍状态
    private String startWorkTime = "";
    private String school = "";
    private String mainExperience = "";//主要经历
    private String achievement = "";
    private String userName = "";//党费名单中的姓名
    private String paid = "";//已缴党费
    private String paidDate = "";

    /**
     * Produces one ReplacementBody per member, in list order. An empty list gives an empty result;
     * a null list throws.
     */
    public static List<ReplacementBody> convert(List<UserBody> temp) {
        List<ReplacementBody> data = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            data.add(temp.get(i).convert());
        }
        return data;
    }

    /**
     * Like convert, with the party status in the third column.
     */
    public static List<ReplacementBody> convertType(List<UserBody> temp) {
        List<ReplacementBody> data = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            data.add(temp.get(i).convertType());
        }
        return data;
    }

    /**
     * Columns 姓名 / 所在组织 / 联系电话, with this member as the row's record.
     */
    public ReplacementBody convert() {
        return new ReplacementBody(this, name, orgName, mobieTel, "");
    }

    /**
     * Columns 姓名 / 所在支部 / 状态, with this member as the row's record.
     */
    public ReplacementBody convertType() {
        return new ReplacementBody(this, name, orgName, partyOfStatus, "");
    }

    @Override
    public String getC1() {
        return name;
    }

    @Override
    public String getC2() {
        return jobNumber;
    }

    @Override
    public String getC3() {
        return duties;
    }

    @Override
    public String getC4() {
        return departmentId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public String getCredentialNum() {
        return credentialNum;
    }

    public String getMobieTel() {
        return mobieTel;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getPath() {
        return path;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public String getDuties() {
        return duties;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getWorkPost() {
        return workPost;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPartyOfStatus() {
        return partyOfStatus;
    }

    public String getStartWorkTime() {
        return startWorkTime;
    }

    public String getSchool() {
        return school;
    }

    public String getMainExperience() {
        return mainExperience;
    }

    public String getAchievement() {
        return achievement;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPaid() {
        return paid;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }
}
