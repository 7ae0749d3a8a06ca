/*
 * Holds one course as string fields exposed only through getters. The fields start at "" or "0"
 * for the counts, and the episode list starts empty. A reader therefore gets non-null values
 * unless the fields are replaced with null.
 */
package com.bellelia.cili.zhdj.wasuview.wasubean;

import java.util.ArrayList;
import java.util.List;

/**
 * A video programme, or one of its episodes in data. A programme's fields are in upper case; an
 * episode's are prefixed list_.
 */
public class CourseBaseBean {

    private String ID = "";
    private String TITLE = "";
    private String SUMMARY = "";
    /**
     * The praise count and the view count below it are strings, shown as text by the course rows,
     * not numbers.
     */
    private String PRAISE = "0";//点赞数
    private String hot = "0";//浏览量
    private String MP4 = "";
    private String UPDATE_TIME = "";
    /**
     * Episodes use this same class, and their rows read the list_ fields.
     */
    private List<CourseBaseBean> data = new ArrayList<>();//剧集
    private String list_id = "";
    private String list_title = "";
    private String list_mp4Url = "";
    private String list_pubtime = "";

    public String getID() {
        return ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public String getSUMMARY() {
        return SUMMARY;
    }

    public String getPRAISE() {
        return PRAISE;
    }

    public String getHot() {
        return hot;
    }

    public String getMP4() {
        return MP4;
    }

    public String getUPDATE_TIME() {
        return UPDATE_TIME;
    }

    /**
     * Returns the held list itself, so changes made through it alter this bean.
     */
    public List<CourseBaseBean> getData() {
        return data;
    }

    public String getList_id() {
        return list_id;
    }

    public String getList_title() {
        return list_title;
    }

    public String getList_mp4Url() {
        return list_mp4Url;
    }

    public String getList_pubtime() {
        return list_pubtime;
    }
}
