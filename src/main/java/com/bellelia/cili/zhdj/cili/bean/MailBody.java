/*
 * Read-only holder of one letter's id, title, content and creation time, each starting as an empty
 * string so an unset value is never null.
 */
package com.bellelia.cili.zhdj.cili.bean;

/**
 * A letter in the mailbox.
 */
public class MailBody {

    private String id = "";
    private String title = "";
    private String content = "";
    private String createTime = "";

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
