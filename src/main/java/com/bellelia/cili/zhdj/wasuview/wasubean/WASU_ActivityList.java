package com.bellelia.cili.zhdj.wasuview.wasubean;

/**
 * An activity in the user's activity list.
 */
public class WASU_ActivityList {

    private String id = "";

    public String getId() {
        return id;
    }
}
