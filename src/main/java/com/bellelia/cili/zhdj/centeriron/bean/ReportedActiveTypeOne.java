/*
 * Read-only reported activity: leader name, start and end times, content and presenters, all text
 * that defaults to "".
 */
package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * A reported activity.
 */
public class ReportedActiveTypeOne {

    private String name = "";//活动负责人
    private String startTime = "";
    private String endTime = "";
    private String content = "";
    /**
     * Splitting on commas yields the ids. "".split(",") gives one empty element, not zero.
     */
    private String presenter = "";//主持人的用户id，逗号分隔

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getContent() {
        return content;
    }

    public String getPresenter() {
        return presenter;
    }
}
