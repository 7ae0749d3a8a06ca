package com.bellelia.cili.zhdj.wasuview.wasubean;

/**
 * A reply carrying one programme in list.
 */
public class WASU_VideoOutBean<T> {

    private T list;

    public T getList() {
        return list;
    }
}
