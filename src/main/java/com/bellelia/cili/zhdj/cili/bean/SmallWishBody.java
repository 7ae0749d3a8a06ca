/*
 * Carries one wish as strings plus a list of image files. Title, price, user name, place, content,
 * end time and image have both getter and setter, creator id has only a setter, and id,
 * integration, organisation, pay and type are read-only. Every string starts as "" and the image
 * list as an empty ArrayList, so a fresh instance never returns null from a getter.
 */
package com.bellelia.cili.zhdj.cili.bean;

import com.bellelia.cili.zhdj.cili.activity.FileBody;

import java.util.ArrayList;
import java.util.List;

/**
 * A small wish: what is wished for, by whom, until when, and its state ("待认领" until claimed).
 */
public class SmallWishBody {

    private String id = "";
    private String title = "";
    private String price = "";
    private String integration = "";//积分
    private String userName = "";
    private String orgName = "";
    private String pay = "";
    private String place = "";
    private String content = "";
    private String endTime = "";//"yyyy-MM-dd HH:mm:ss"
    private String type = "";//状态
    private String img = "";
    private String createId = "";
    /**
     * getListImage hands out this same list object, so a caller that adds or removes files changes
     * this wish's list directly.
     */
    private List<FileBody> listImage = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIntegration() {
        return integration;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPay() {
        return pay;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * createId can only be written in this class; nothing here reads it back.
     */
    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public List<FileBody> getListImage() {
        return listImage;
    }
}
