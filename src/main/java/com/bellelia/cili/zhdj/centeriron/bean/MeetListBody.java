/*
 * Holds a meeting row in two shapes that share one class. A list row nests the meeting in meet and
 * its presenter as a user record. A flat sign-in row carries the subject, image path, host name
 * and times in its own fields. Callers must use the getters that match the shape they received.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * A meeting row. Rows of a meeting list carry the meeting in getMeet and its presenter in
 * getPresenter; rows of a sign-in record are flat and getMeet is null.
 */
public class MeetListBody {

    /**
     * Unlike the other fields, meet has no default, so a flat row leaves it null and callers must
     * check it before reading nested fields.
     */
    private Meet meet;
    /**
     * Starts as an empty UserBody, so getPresenter is non-null unless a reply sets it to null
     * explicitly.
     */
    private UserBody presenter = new UserBody();
    private String id = "";
    private String subject = "";
    private String imagepath = "";
    private String username = "";//主持人
    private String userid = "";
    /**
     * Flat rows use the keys start_time and end_time, while the nested meeting uses startTime and
     * endTime. Gson matches by field name, so both spellings must stay as they are.
     */
    private String start_time = "";
    private String end_time = "";

    public Meet getMeet() {
        return meet;
    }

    public UserBody getPresenter() {
        return presenter;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getUsername() {
        return username;
    }

    public String getUserid() {
        return userid;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    /**
     * The nested meeting.
     */
    public static class Meet {
        private String id = "";
        private String subject = "";
        private String introduce = "";
        private String imageUrl = "";
        private String startTime = "";
        private String endTime = "";
        private String createTime = "";
        private String presenterId = "";
        private String presentername = "";
        private String inmeet = "";//"Y" 为已参会

        public String getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPresenterId() {
            return presenterId;
        }

        public String getPresentername() {
            return presentername;
        }

        /**
         * The flag is text, not a boolean. It keeps the "" default when the reply omits it.
         */
        public String getInmeet() {
            return inmeet;
        }
    }
}
