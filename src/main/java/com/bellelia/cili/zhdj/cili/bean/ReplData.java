/*
 * Turns committee-change records into ReplacementBody rows with no record attached for a tap; the
 * static convert maps a list in order through the instance convert.
 */
package com.bellelia.cili.zhdj.cili.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A scheduled change of an organisation's committee.
 */
public class ReplData {

    private String title = "";
    private String replDate = "";//换届日期

    /**
     * An empty list gives an empty result; a null list throws.
     */
    public static List<ReplacementBody> convert(List<ReplData> temp) {
        List<ReplacementBody> data = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            data.add(temp.get(i).convert());
        }
        return data;
    }

    /**
     * Columns 标题 / 换届日期.
     */
    public ReplacementBody convert() {
        return new ReplacementBody(title, replDate, "", "");
    }
}
