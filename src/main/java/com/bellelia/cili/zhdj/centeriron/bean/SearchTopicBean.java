/*
 * Holds one search or topic result and exposes it through StudyAndSearchInterface by mapping its
 * own fields onto the interface getters. imgurl gives the image path, publishers the release name,
 * publishtime the time, topic the title and topiccontent the content. managername and id are
 * reached only through their own getters. Every field starts as "".
 */
package com.bellelia.cili.zhdj.centeriron.bean;

public class SearchTopicBean implements StudyAndSearchInterface {
    /**
     * topic : 号召党员在疫情中做出表率
     * publishtime : 2020-02-26T05:42:17
     * id : 71f91993-2879-4196-9ecc-8f30e72fcd76
     * imgurl :
     */

    private String topic = "";
    private String publishers = "";
    private String managername = "";
    private String publishtime = "";
    private String id = "";
    private String imgurl = "";
    /**
     * Read only through getContentText. It starts as "", so the content text is empty unless it is
     * filled by other means.
     */
    private String topiccontent = "";

    @Override
    public String getImgPath() {
        return imgurl;
    }

    @Override
    public String getReleaseName() {
        // Uses publishers, not managername, as the release name.
        return publishers;
    }

    @Override
    public String getCreateTimeText() {
        // Returns publishtime unformatted; any date formatting is left to the caller.
        return publishtime;
    }

    @Override
    public String getTitleText() {
        return topic;
    }

    @Override
    public String getContentText() {
        return topiccontent;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getPublishers() {
        return publishers;
    }

    public void setPublishers(String publishers) {
        this.publishers = publishers;
    }

    public String getManagername() {
        return managername;
    }

    public void setManagername(String managername) {
        this.managername = managername;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
