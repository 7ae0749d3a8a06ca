package com.bellelia.cili.zhdj.centeriron.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The members who have not paid their dues by the end date.
 */
public class UnPayBody {

    private List<UserBody> list = new ArrayList<>();
    private String endDate = "";

    public List<UserBody> getList() {
        return list;
    }

    public String getEndDate() {
        return endDate;
    }
}
