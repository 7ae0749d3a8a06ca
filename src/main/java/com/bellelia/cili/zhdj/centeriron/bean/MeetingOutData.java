/*
 * Generic wrapper around one rows value of type T, which is null until set.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

public class MeetingOutData<T> {

    private T rows;

    public T getRows() {
        return rows;
    }

    public void setRows(T rows) {
        this.rows = rows;
    }
}
