package com.bellelia.cili.zhdj.centeriron.bean;

import java.io.Serializable;

/**
 * An item shown by its name in a tab strip or a pick list.
 */
public class Iron_ShowNameBaseBean implements Serializable {

    private String showName = "";

    public Iron_ShowNameBaseBean() {
    }

    public Iron_ShowNameBaseBean(String showName) {
        this.showName = showName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
