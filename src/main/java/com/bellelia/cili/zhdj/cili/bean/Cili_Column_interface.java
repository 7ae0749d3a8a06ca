package com.bellelia.cili.zhdj.cili.bean;

public interface Cili_Column_interface {
    /**
     * Returns the content for the given column type. What each type value means is decided by the
     * implementation.
     */
    String getColumnContent(int type);
}
