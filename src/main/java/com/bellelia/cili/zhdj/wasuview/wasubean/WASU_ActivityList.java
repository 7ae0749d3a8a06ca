package com.bellelia.cili.zhdj.wasuview.wasubean;

/**
 * An activity in the user's activity list.
 */
public class WASU_ActivityList {

    private String id = "";
    private String title = "";//活动名称
    private String startTime = "";//开始时间
    private String address = "";//活动地点

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getAddress() {
        return address;
    }
}
