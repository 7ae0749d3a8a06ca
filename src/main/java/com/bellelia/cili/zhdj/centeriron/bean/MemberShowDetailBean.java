/*
 * Read-only detail of one member work: the work as a MemberStyleBean.Show, its picture URLs, its
 * comments and its praise count. The lists start empty and the count starts at "0".
 */
package com.bellelia.cili.zhdj.centeriron.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One member work with its pictures and comments.
 */
public class MemberShowDetailBean {

    /**
     * show has no default, so it is null when the reply omits it.
     */
    private MemberStyleBean.Show show;
    private List<String> imagePathList = new ArrayList<>();
    private List<Comment> commentList = new ArrayList<>();
    /**
     * The count is a string, so it must be parsed before adding a new praise.
     */
    private String praiseNum = "0";

    public MemberStyleBean.Show getShow() {
        return show;
    }

    public List<String> getImagePathList() {
        return imagePathList;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    /**
     * A comment on the work.
     */
    public static class Comment {
        private String comment = "";
        private String createTime = "";
        private String userId = "";//评论人

        public String getComment() {
            return comment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUserId() {
            return userId;
        }
    }
}
