/*
 * Holds one entry for a member showcase list: its time, title, publisher, icon path, counts and a
 * nested Show item. The time, title and releaseName fields start with non-empty text, so a bean
 * that is never filled still shows words rather than blanks. The counts are strings that start at
 * "0". The Show object and its UserBody are created when the bean is, so getShow().getUser() does
 * not throw a NullPointerException unless a setter has stored null.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * 学员风采
 */
public class MemberStyleBean {
    /**
     * 时间
     */
    private String time = "2017/10/08";
    /**
     * 标题
     */
    private String title = "大河向东流";
    /**
     * 发布者
     */
    private String releaseName = "老骥伏枥";

    /**
     * Starts empty rather than null, so an image loader gets "" when no icon path is set.
     */
    private String iconUrlPath = "";

    /**
     * Created with the bean, so getShow is non-null until setShow(null) is called.
     */
    private Show show = new Show();

    /**
     * Stored as text; callers must parse it to do arithmetic, and "0" parses as zero.
     */
    private String commentNum = "0";


    /**
     * Separate from Show.praiseNum; setting one does not update the other.
     */
    private String praiseNum = "0";
    /**
     * Separate from commentNum, though both start at "0". Each has its own getter and setter.
     */
    private String comment = "0";

    public String getIconUrlPath() {
        return iconUrlPath;
    }

    public void setIconUrlPath(String iconUrlPath) {
        this.iconUrlPath = iconUrlPath;
    }

    public Show getShow() {
        return show;
    }

    public void setShow(Show show) {
        this.show = show;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReleaseName() {
        return releaseName;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setReleaseName(String releaseName) {
        this.releaseName = releaseName;
    }

    /**
     * A non-static inner class, so each Show needs an enclosing MemberStyleBean to be created.
     */
    public class Show {
        private String id = "";
        /**
         * Created with each Show, so a fresh Show has a non-null user until setUser(null) is
         * called.
         */
        private UserBody user = new UserBody();
        private String opusName = "";
        private String cate = "";
        private String introduce = "";
        private String praiseNum = "0";
        /**
         * Starts with the same non-empty date text as the outer time field, but the two are set
         * apart.
         */
        private String createTime = "2017/10/08";

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public UserBody getUser() {
            return user;
        }

        public void setUser(UserBody user) {
            this.user = user;
        }

        public String getOpusName() {
            return opusName;
        }

        public void setOpusName(String opusName) {
            this.opusName = opusName;
        }

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(String praiseNum) {
            this.praiseNum = praiseNum;
        }
    }
}
