package com.bellelia.cili.zhdj.centeriron.bean;

import com.bellelia.cili.zhdj.cili.activity.FileBody;
import com.bellelia.cili.zhdj.cili.bean.VerticalDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A news item, notice or organisation-life record. The local organisation-life categories are
 * made from a title and a living type alone.
 */
public class PublicAffairs implements NewsBeanInterface {

    private String id = "";
    private String title = "";
    private String content = "";//正文，HTML
    private String img = "";
    private String orgName = "";//发布单位
    private String describe = "";//摘要
    private String releaseTime = "";//发布时间或会议时间
    private String uploadTime = "";
    private String livingType = "";//组织生活类别
    private List<FileBody> files = new ArrayList<>();//附件

    public PublicAffairs() {
    }

    public PublicAffairs(String title, String livingType) {
        this.title = title;
        this.livingType = livingType;
    }

    /**
     * Organisation-life cards, one per record in list order, each opening its record by id. A null
     * list throws.
     */
    public static List<VerticalDataBean> convert(List<PublicAffairs> temp) {
        List<VerticalDataBean> data = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            data.add(temp.get(i).convert());
        }
        return data;
    }

    /**
     * Dues cards, one per record in list order, each opening the record's attachments. A null list
     * throws.
     */
    public static List<VerticalDataBean> feeconvert(List<PublicAffairs> temp) {
        List<VerticalDataBean> data = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            data.add(temp.get(i).feeconvert());
        }
        return data;
    }

    public VerticalDataBean convert() {
        return new VerticalDataBean(id, title, "会议时间：" + releaseTime, "上传时间：" + uploadTime,
                "", "", "", "", "");
    }

    public VerticalDataBean feeconvert() {
        return new VerticalDataBean(files, title, "发布单位：" + orgName, "发布时间：" + releaseTime,
                describe, "", "", "", "");
    }

    @Override
    public String getBaseId() {
        return id;
    }

    @Override
    public String getBaseTitle() {
        return title;
    }

    @Override
    public String getBaseTime() {
        return releaseTime;
    }

    @Override
    public String getBaseDescribe() {
        return describe;
    }

    @Override
    public String getBaseAuited() {
        return orgName;
    }

    @Override
    public String getBaseImg() {
        return img;
    }

    /**
     * No screen shows a score, so none is kept.
     */
    @Override
    public String getBaseCover() {
        return null;
    }

    @Override
    public String getCreateTimett() {
        return releaseTime;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLivingType() {
        return livingType;
    }
}
