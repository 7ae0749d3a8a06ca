package com.bellelia.cili.zhdj.cili.bean;

/**
 * A level of education to pick from.
 */
public class EducationBody {

    private String id = "";
    private String text = "";

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
