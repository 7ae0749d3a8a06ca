package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * An entry of a vertical pick list.
 */
public class SelectItemBean extends Iron_ShowNameBaseBean {

    public SelectItemBean(String showName) {
        super(showName);
    }
}
