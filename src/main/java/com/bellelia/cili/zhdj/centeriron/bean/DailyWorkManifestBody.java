package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * A daily work list. In the table its columns are 年份, 发布人, 发布时间 and 清单名称.
 */
public class DailyWorkManifestBody extends Iron_FourCloumnBean {

    private String workBrief = "";//清单名称
    private String publisher = "";//发布人
    private String releaseDate = "";//发布时间
    private String specifiedObject = "";//指定对象
    private String workContent = "";

    /**
     * The year is the first four characters of the release date, e.g. "2018" of "2018-08-28".
     */
    @Override
    public String getC1() {
        return releaseDate != null && releaseDate.length() >= 4 ? releaseDate.substring(0, 4) : releaseDate;
    }

    @Override
    public String getC2() {
        return publisher;
    }

    @Override
    public String getC3() {
        return releaseDate;
    }

    @Override
    public String getC4() {
        return workBrief;
    }

    public String getWorkBrief() {
        return workBrief;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getSpecifiedObject() {
        return specifiedObject;
    }

    public String getWorkContent() {
        return workContent;
    }
}
