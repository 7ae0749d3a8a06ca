package com.bellelia.cili.zhdj.cili.bean;

import com.bellelia.cili.zhdj.cili.activity.FileBody;

import java.util.ArrayList;
import java.util.List;

/**
 * A member's health check report, with its files.
 */
public class PhysicalBody {

    private String name = "";
    private String orgName = "";
    private String checkDate = "";//体检日期
    private List<FileBody> files = new ArrayList<>();//下载文件集合

    /**
     * Produces one VerticalDataBean per entry, in list order. An empty list gives an empty result;
     * a null list throws.
     */
    public static List<VerticalDataBean> convert(List<PhysicalBody> temp) {
        List<VerticalDataBean> data = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            data.add(temp.get(i).convert());
        }
        return data;
    }

    /**
     * Three lines; a tap opens the files.
     */
    public VerticalDataBean convert() {
        return new VerticalDataBean(files, name, "所在组织：" + orgName, "体检日期：" + checkDate,
                "", "", "", "", "");
    }
}
