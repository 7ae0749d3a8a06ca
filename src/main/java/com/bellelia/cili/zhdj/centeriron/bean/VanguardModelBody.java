/*
 * Read-only holder of one vanguard model member: name, picture address, phone, organisation name,
 * introduction and story. Each field starts as an empty string, so an unset value reads as ""
 * rather than null.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * A vanguard model member.
 */
public class VanguardModelBody {

    private String name = "";
    private String imgurl = "";
    private String phoneNumber = "";
    private String orgname = "";
    private String introduce = "";
    private String story = "";

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getStory() {
        return story;
    }
}
