package com.bellelia.cili.zhdj.wasuview.wasubean;

import java.util.List;

/**
 * A list reply: the rows of one page, and the other lists some calls answer with.
 */
public class WASU_Data<T> {

    private List<T> rows;

    private List<T> list;

    private List<T> educations;

    private List<T> orgList;

    public List<T> getRows() {
        return rows;
    }

    public List<T> getList() {
        return list;
    }

    public List<T> getEducations() {
        return educations;
    }

    public List<T> getOrgList() {
        return orgList;
    }
}
