package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * A home banner slide: its picture address and its title.
 */
public class HomeBannerBody {

    private String originalName = "";//图片地址
    private String title = "";

    public String getOriginalName() {
        return originalName;
    }

    public String getTitle() {
        return title;
    }
}
