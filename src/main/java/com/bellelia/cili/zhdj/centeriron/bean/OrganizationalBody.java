package com.bellelia.cili.zhdj.centeriron.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An organisation. The records come flat, each naming its parent by pid; the tree list fills in
 * level, son list and the expand flag itself. Its show name and title are its name.
 */
public class OrganizationalBody extends Iron_ShowNameBaseBean implements Serializable {

    private String id = "";
    private String pid = "";//上级组织ID
    private String name = "";
    private String type = "";//党委、党总支部或党支部
    private String orgType = "";
    private String secretary = "";//书记
    private String phone = "";
    private int level = 1;
    private boolean expand = false;
    private List<OrganizationalBody> sonList = new ArrayList<>();

    public OrganizationalBody() {
    }

    public OrganizationalBody(String name) {
        this.name = name;
    }

    @Override
    public String getShowName() {
        return name;
    }

    /** The picker shows an organisation by its name. */
    @Override
    public String toString() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getOrgType() {
        return orgType;
    }

    public String getSecretary() {
        return secretary;
    }

    public String getPhone() {
        return phone;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public List<OrganizationalBody> getSonList() {
        return sonList;
    }
}
