/*
 * Read-only holder of one theme education activity: its theme, time, place, introduction, people
 * in charge and two pictures. Every field is a String that starts empty, so an unset value reads
 * as "" rather than null.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

import java.io.Serializable;

/**
 * A theme education activity, passed whole to its detail page.
 */
public class ThemeEducationBody implements Serializable {

    /**
     * Serializable writes out every field, so a field of a type that is not serializable would
     * make passing the object fail.
     */
    private String id = "";
    private String activityTheme = "";
    private String activityTime = "";
    private String activitySite = "";
    private String introduction = "";
    private String chargePerson = "";
    private String chargePersonId = "";//负责人的用户id，逗号分隔
    private String coverPhoto = "";
    private String picture = "";

    public String getId() {
        return id;
    }

    public String getActivityTheme() {
        return activityTheme;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getActivitySite() {
        return activitySite;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getChargePerson() {
        return chargePerson;
    }

    public String getChargePersonId() {
        return chargePersonId;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getPicture() {
        return picture;
    }
}
