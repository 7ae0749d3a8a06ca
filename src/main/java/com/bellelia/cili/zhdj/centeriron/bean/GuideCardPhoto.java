/*
 * Tracks one photo chosen for upload: its path, whether it has reached the server, its upload
 * progress and a server ID.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

public class GuideCardPhoto {

    /**
     * Stays -1 until setId is called, so -1 marks a photo with no ID assigned yet.
     */
    private int id = -1;

    private boolean isUpLoad = false; //是否上传到服务器了

    private String imgUrl; //图片路径

    /**
     * Starts at 0. The setter accepts any int with no range check.
     */
    private int upProgress = 0; //上传进度

    public GuideCardPhoto(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Leaves imgUrl null, unlike the one-argument constructor.
     */
    public GuideCardPhoto() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isUpLoad() {
        return isUpLoad;
    }

    public void setUpLoad(boolean upLoad) {
        isUpLoad = upLoad;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getUpProgress() {
        return upProgress;
    }

    public void setUpProgress(int upProgress) {
        this.upProgress = upProgress;
    }
}
