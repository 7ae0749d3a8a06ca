/*
 * Holds one study plan: its content, time, method, requirements, an sid key and leader and people
 * information, all stored as strings that start empty. Each field has a plain getter and setter
 * with no checks. Nothing connects the isall flags to the people and leader strings; callers must
 * keep them consistent themselves.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

public class StudyPlanBean {


    /**
     * contentplan : 11111
     * studytime : 2017-10-08 00:00:00
     * isall_leader : 0
     * isall_people : 0
     * studyway : 222
     * studyrequire : 33333
     * sid : 65e17e97-7ca1-433c-91dd-3e3ab32703dc
     */

    private String contentplan = "";
    private String studytime = "";
    /**
     * Stored as a string rather than a boolean, so callers compare text. The empty default matches
     * neither "0" nor "1".
     */
    private String isall_leader = "";
    /**
     * Kept apart from isall_leader, so each flag is set on its own.
     */
    private String isall_people = "";
    private String studyway = "";
    private String studyrequire = "";
    /**
     * Starts as "" rather than null; code that checks only for null would treat an unset sid as
     * present.
     */
    private String sid = "";
    /**
     * Plain strings; nothing here splits them into lists or checks them against the isall flags.
     */
    private String people = "";
    private String leader = "";

    public String getLeader() {
        return leader;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getContentplan() {
        return contentplan;
    }

    public void setContentplan(String contentplan) {
        this.contentplan = contentplan;
    }

    public String getStudytime() {
        return studytime;
    }

    public void setStudytime(String studytime) {
        this.studytime = studytime;
    }

    public String getIsall_leader() {
        return isall_leader;
    }

    public void setIsall_leader(String isall_leader) {
        this.isall_leader = isall_leader;
    }

    public String getIsall_people() {
        return isall_people;
    }

    public void setIsall_people(String isall_people) {
        this.isall_people = isall_people;
    }

    public String getStudyway() {
        return studyway;
    }

    public void setStudyway(String studyway) {
        this.studyway = studyway;
    }

    public String getStudyrequire() {
        return studyrequire;
    }

    public void setStudyrequire(String studyrequire) {
        this.studyrequire = studyrequire;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
