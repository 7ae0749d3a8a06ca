/*
 * Read-only warning-case record: id, project, publisher, creation time and introduction, all text.
 * Each defaults to "", so a key the reply omits reads as "".
 */
package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * A warning case for study.
 */
public class IronCaseWaringBody {

    private String id = "";
    private String project = "";
    private String publisher = "";
    private String createTime = "";
    private String intro = "";

    public String getId() {
        return id;
    }

    public String getProject() {
        return project;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIntro() {
        return intro;
    }
}
