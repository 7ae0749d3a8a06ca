package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * A case notice. In the table its columns are 通报时间, 通报人, 通报对象 and 查看详情.
 */
public class CaseInfoBean extends Iron_FourCloumnBean {

    private String id = "";
    private String msgtime = "";//通报时间
    private String notifier = "";//通报人
    private String notified = "";//通报对象
    private String caseinfo = "";//案情

    @Override
    public String getC1() {
        return msgtime;
    }

    @Override
    public String getC2() {
        return notifier;
    }

    @Override
    public String getC3() {
        return notified;
    }

    /**
     * A fixed label, not record data.
     */
    @Override
    public String getC4() {
        return "查看详情";
    }

    public String getId() {
        return id;
    }

    public String getMsgtime() {
        return msgtime;
    }

    public String getNotifier() {
        return notifier;
    }

    public String getNotified() {
        return notified;
    }

    public String getCaseinfo() {
        return caseinfo;
    }
}
