package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * A union or league activity. The list row reads it through getActivity and the row's click reads
 * it directly; getActivity is this same record, so both read the same motif.
 */
public class IronActivityBody {

    private String id = "";
    private String motif = "";//主题
    private String introduce = "";
    private String begin = "";//开始时间
    private String createTime = "";
    private String imgUrl = "";
    private UserBody presenter = new UserBody();//负责人
    private String presenterid = "";
    private String inactivity = "";//"Y" 为已报名

    public IronActivityBody getActivity() {
        return this;
    }

    public String getId() {
        return id;
    }

    public String getMotif() {
        return motif;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getBegin() {
        return begin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public UserBody getPresenter() {
        return presenter;
    }

    public String getPresenterid() {
        return presenterid;
    }

    public String getInactivity() {
        return inactivity;
    }
}
