package com.bellelia.cili.zhdj.cili.bean;

import com.bellelia.cili.zhdj.cili.activity.FileBody;

import java.util.ArrayList;
import java.util.List;

/**
 * A service procedure, with the files that describe it.
 */
public class ServiceRoadBody {

    private String title = "";
    private String uploadName = "";//上传人员
    private String createTime = "";
    private List<FileBody> files = new ArrayList<>();//下载文件集合

    /**
     * Produces one VerticalDataBean per entry, in list order. An empty list gives an empty result;
     * a null list throws.
     */
    public static List<VerticalDataBean> convert(List<ServiceRoadBody> temp) {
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
        return new VerticalDataBean(files, title, "上传人员：" + uploadName, createTime,
                "", "", "", "", "");
    }
}
