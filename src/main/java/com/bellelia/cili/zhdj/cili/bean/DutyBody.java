package com.bellelia.cili.zhdj.cili.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A duty shift: who is on duty, on which day, and their phone.
 */
public class DutyBody {

    private String name = "";
    private String dutyDate = "";//值班日期
    private String phone = "";

    /**
     * Produces one ReplacementBody per entry, in list order. An empty list gives an empty result;
     * a null list throws.
     */
    public static List<ReplacementBody> convert(List<DutyBody> temp) {
        List<ReplacementBody> data = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            data.add(temp.get(i).convert());
        }
        return data;
    }

    /**
     * Columns 姓名 / 值班日期 / 联系电话; a tap dials the third.
     */
    public ReplacementBody convert() {
        return new ReplacementBody(name, dutyDate, phone, "");
    }
}
