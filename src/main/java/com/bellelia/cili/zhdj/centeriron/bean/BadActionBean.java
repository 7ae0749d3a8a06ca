package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * A kind of disciplinary record, listed with its description.
 */
public class BadActionBean {

    private String id = "";
    private String name = "";
    private String description = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
