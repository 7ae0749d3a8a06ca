/*
 * Holds one meeting using two sets of fields, one lower-case and one upper-case. Each getter that
 * has both returns the upper-case value when it is non-empty and otherwise falls back to the
 * lower-case one, so both sets are read through one accessor. The upper-case getters return their
 * own field only, with no fallback. The image array and the attendee list have no default and stay
 * null until set.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

import android.text.TextUtils;

import java.util.List;

public class MeetingBody {

    private String id = "";
    private String presenter = "";
    private String subject = "";
    private String starttime = "";
    private String inmeet = "";
    private String content = "";
    private String presentername = "";
    /**
     * Stays null, not an empty array, until setImage is called, so callers must check it before
     * reading the length.
     */
    private ImgInfo [] image;
    /**
     * Holds the UserBody list; it stays null until setDate is called.
     */
    private List<UserBody> date;

    /**
     * These upper-case fields take priority in the merged getters. An empty string here lets the
     * lower-case value show through.
     */
    private String START_TIME = "";
    private String SUBJECT = "";
    private String CONTENT = "";
    private String PRESENTER = "";
    private String CREATE_TIME = "";
    private String ID = "";

    public ImgInfo[] getImage() {
        return image;
    }

    public void setImage(ImgInfo[] image) {
        this.image = image;
    }

    public List<UserBody> getDate() {
        return date;
    }

    public void setDate(List<UserBody> date) {
        this.date = date;
    }


    /**
     * A non-static inner class, so each instance is tied to an enclosing MeetingBody.
     */
    public class ImgInfo {
        private String originalName = "";
        private String path = "";

        public String getOriginalName() {
            return originalName;
        }

        public void setOriginalName(String originalName) {
            this.originalName = originalName;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    public String getSUBJECT() {
        return SUBJECT;
    }

    public void setSUBJECT(String SUBJECT) {
        this.SUBJECT = SUBJECT;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getPRESENTER() {
        return PRESENTER;
    }

    public void setPRESENTER(String PRESENTER) {
        this.PRESENTER = PRESENTER;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. For example, ID="" with id="42" returns
     * "42", and ID="7" returns "7" whatever id holds.
     */
    public String getId() {
        return !TextUtils.isEmpty(ID) ? ID : id;
    }

    /**
     * Returns only the upper-case field, with no fallback; use getId for the merged value.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPresenter() {
        return !TextUtils.isEmpty(PRESENTER) ? PRESENTER : presenter;
    }

    public void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    public String getSubject() {
        return !TextUtils.isEmpty(SUBJECT) ? SUBJECT : subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * For example, START_TIME="" with starttime="09:00" returns "09:00". Any non-empty START_TIME
     * wins.
     */
    public String getStarttime() {
        return !TextUtils.isEmpty(START_TIME) ? START_TIME : starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    /**
     * Has no upper-case counterpart, so it is returned as stored.
     */
    public String getInmeet() {
        return inmeet;
    }

    public void setInmeet(String inmeet) {
        this.inmeet = inmeet;
    }

    public String getContent() {
        return !TextUtils.isEmpty(CONTENT) ? CONTENT : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Also has no upper-case counterpart, and it is separate from the presenter pair used by
     * getPresenter.
     */
    public String getPresentername() {
        return presentername;
    }

    public void setPresentername(String presentername) {
        this.presentername = presentername;
    }

    public String getSTART_TIME() {
        return START_TIME;
    }

    public void setSTART_TIME(String START_TIME) {
        this.START_TIME = START_TIME;
    }

}
