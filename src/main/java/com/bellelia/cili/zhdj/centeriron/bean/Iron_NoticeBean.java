package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * A notice row: its title and when it was made.
 */
public class Iron_NoticeBean {

    private String title = "";
    private String createTime = "";

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }
}
