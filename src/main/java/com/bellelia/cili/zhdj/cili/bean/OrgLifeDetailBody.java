/*
 * Carries one list of FileBody photos. The list is null until setImgs stores one.
 */
package com.bellelia.cili.zhdj.cili.bean;

import com.bellelia.cili.zhdj.cili.activity.FileBody;

import java.util.List;

public class OrgLifeDetailBody {
    private List<FileBody> imgs;//照片集合

    public List<FileBody> getImgs() {
        return imgs;
    }

    public void setImgs(List<FileBody> imgs) {
        this.imgs = imgs;
    }
}
