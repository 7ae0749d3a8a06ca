package com.bellelia.cili.zhdj.cili.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A reply whose rows come in groups, one list per group.
 */
public class CILI_NCOutBody<T> {

    private List<List<T>> rows = new ArrayList<>();

    public List<List<T>> getRows() {
        return rows;
    }
}
