package com.bellelia.cili.zhdj.cili.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An organisation in the small-wish ranking, with how many wishes it has fulfilled.
 */
public class OrgRankBody {

    private String orgName = "";
    private String num = "";//爱心个数

    /**
     * Produces one ReplacementBody per entry, in list order. An empty list gives an empty result;
     * a null list throws.
     */
    public static List<ReplacementBody> convert(List<OrgRankBody> temp) {
        List<ReplacementBody> data = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            data.add(temp.get(i).convert());
        }
        return data;
    }

    /**
     * Columns 组织名称 / 爱心个数.
     */
    public ReplacementBody convert() {
        return new ReplacementBody(orgName, num, "", "");
    }
}
