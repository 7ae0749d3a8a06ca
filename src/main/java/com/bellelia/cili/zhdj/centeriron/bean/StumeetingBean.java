/*
 * Holds a study meeting's theme, publisher, publish time, picture address and text, read only
 * through the StudyAndSearchInterface getters; each field starts as an empty string, so an unset
 * value reads as "" rather than null.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * A study meeting, shown as a study card.
 */
public class StumeetingBean implements StudyAndSearchInterface {

    private String theme = "";//主题
    private String publisher = "";
    private String publishtime = "";
    private String imgurl = "";
    private String content = "";

    @Override
    public String getImgPath() {
        return imgurl;
    }

    @Override
    public String getReleaseName() {
        return publisher;
    }

    @Override
    public String getCreateTimeText() {
        return publishtime;
    }

    @Override
    public String getTitleText() {
        return theme;
    }

    @Override
    public String getContentText() {
        return content;
    }
}
