package com.bellelia.cili.zhdj.centeriron.bean;

import java.io.Serializable;

/**
 * A row of a four-column table. Each row type says what stands in its columns.
 */
public class Iron_FourCloumnBean implements Serializable {

    public String getC1() {
        return "";
    }

    public String getC2() {
        return "";
    }

    public String getC3() {
        return "";
    }

    public String getC4() {
        return "";
    }
}
