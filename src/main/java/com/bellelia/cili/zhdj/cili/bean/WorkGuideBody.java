/*
 * Read-only id, title and content strings, each "" on a fresh instance, since no setter exists.
 */
package com.bellelia.cili.zhdj.cili.bean;

/**
 * A work guide.
 */
public class WorkGuideBody {

    private String id = "";
    private String title = "";
    private String content = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
