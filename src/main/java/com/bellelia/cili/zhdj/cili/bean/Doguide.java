/*
 * Turns guide records into VerticalDataBean cards: the static convert maps a list in order through
 * the instance convert, which fills the first three strings with the title, the labelled uploader
 * and the creation time.
 */
package com.bellelia.cili.zhdj.cili.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide to getting a matter done.
 */
public class Doguide {

    private String title = "";
    private String uploadName = "";//上传人员
    private String createTime = "";

    /**
     * An empty list gives an empty result; a null list throws.
     */
    public static List<VerticalDataBean> convert(List<Doguide> temp) {
        List<VerticalDataBean> data = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            data.add(temp.get(i).convert());
        }
        return data;
    }

    /**
     * Three lines.
     */
    public VerticalDataBean convert() {
        return new VerticalDataBean(title, "上传人员：" + uploadName, createTime,
                "", "", "", "", "");
    }
}
