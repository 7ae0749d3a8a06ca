package com.bellelia.cili.zhdj.wasuview.wasubean;

/**
 * A tab of the organisation list.
 */
public class SortCourseBean {

    private String name = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
