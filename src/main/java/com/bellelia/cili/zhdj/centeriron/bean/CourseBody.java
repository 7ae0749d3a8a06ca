/*
 * Read-only course record whose field names mirror the reply's keys. Each field defaults to "", so
 * when Gson builds it from a reply that omits a key, the getter returns "" rather than null.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * A course: the list card and the detail page.
 */
public class CourseBody {

    private String id = "";
    private String img = "";
    private String title = "";
    private String originator = "";//发布人
    private String originatorname = "";
    /**
     * The view count is kept as text, so it must be parsed before any arithmetic.
     */
    private String hot = "";//浏览量
    private String createtime = "";//"yyyy-MM-dd HH:mm:ss"
    private String content = "";
    private String fileUrl = "";

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getOriginator() {
        return originator;
    }

    public String getOriginatorname() {
        return originatorname;
    }

    public String getHot() {
        return hot;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
