/*
 * Form body for a seal-use request that is written and never read. Fields are set one by one and
 * then serialized by field name, so names such as nameId and signetId are the JSON keys sent.
 * Fields never set stay null, and a default Gson leaves them out.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * An application for using a seal, as the form sends it.
 */
public class SealApplyBody {

    private String name;
    private String nameId;//申请人ID
    private String passName;//审批人
    private String purpose;
    private String signet;//印章名称
    private String signetId;
    private String type;
    private String time;

    public void setName(String name) {
        this.name = name;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public void setPassName(String passName) {
        this.passName = passName;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setSignet(String signet) {
        this.signet = signet;
    }

    public void setSignetId(String signetId) {
        this.signetId = signetId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
