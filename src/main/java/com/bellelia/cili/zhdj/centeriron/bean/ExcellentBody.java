/*
 * Read-only record of a member's name, title, introduction and story, each "" unless a parsed
 * reply sets it.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * An outstanding member and their story.
 */
public class ExcellentBody {

    private String name = "";
    private String title = "";
    private String introduce = "";
    private String story = "";

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getStory() {
        return story;
    }
}
