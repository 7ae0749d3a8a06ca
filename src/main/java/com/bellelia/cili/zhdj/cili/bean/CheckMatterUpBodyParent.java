/*
 * Write-only form data: values go in through setters and there are no getters for them. The
 * details are grouped as a list of lists of CheckMatterUpBodySon, and there is no setter for them,
 * so callers add groups to the list that getMattersdetails returns.
 */
package com.bellelia.cili.zhdj.cili.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A filled-in inspection matter or organisation-life record as the form sends it. The details
 * start as an empty list.
 */
public class CheckMatterUpBodyParent {

    /**
     * Fields that are never set stay null, unlike the empty-string defaults of the read-only
     * beans.
     */
    private String orgId;
    private String mattersId;
    private String livingtype;
    private String title;
    private String img;//图片ID，逗号分隔
    private String releaseTime;
    private String uploadTime;
    private List<List<CheckMatterUpBodySon>> mattersdetails = new ArrayList<>();

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setMattersId(String mattersId) {
        this.mattersId = mattersId;
    }

    public void setLivingtype(String livingtype) {
        this.livingtype = livingtype;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public List<List<CheckMatterUpBodySon>> getMattersdetails() {
        return mattersdetails;
    }
}
