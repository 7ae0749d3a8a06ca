/*
 * Six string fields with getters and no setters; each starts as an empty string, so every getter
 * on a fresh instance returns "" and never null.
 */
package com.bellelia.cili.zhdj.cili.bean;

/**
 * A small-heart experience.
 */
public class SmallHeartBody {

    private String id = "";
    private String title = "";
    private String originatorName = "";
    private String orgName = "";
    private String createTime = "";
    private String content = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOriginatorName() {
        return originatorName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }
}
