package com.bellelia.cili.zhdj.cili.bean;

public interface Cili_Column_interface {
    /**
     * Returns the text of the given column, counted from 0. What each column holds is decided by
     * the implementation.
     */
    String getColumnContent(int column);
}
