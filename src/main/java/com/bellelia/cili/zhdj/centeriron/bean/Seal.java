package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * A seal that can be applied for, or an application for one.
 */
public class Seal {

    private String id = "";
    private String name = "";
    private String type = "";
    private String apply = "";//审批人
    private String createTime = "";
    private String status = "";//"0" 待审核，"1" 同意

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getApply() {
        return apply;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }
}
