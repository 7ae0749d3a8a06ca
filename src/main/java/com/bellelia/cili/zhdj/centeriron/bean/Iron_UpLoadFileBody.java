package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * The record that a file upload answers with.
 */
public class Iron_UpLoadFileBody {

    private String id = "";
    private String path = "";

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
