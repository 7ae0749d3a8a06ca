/*
 * Read-only reply for an organisation page: the member list, an Org holding the introduction and
 * position-building texts, and the picture files. All three start non-null (empty lists and an
 * empty Org), so a reply that leaves one out still gives an empty value rather than null.
 */
package com.bellelia.cili.zhdj.cili.bean;

import com.bellelia.cili.zhdj.centeriron.bean.UserBody;
import com.bellelia.cili.zhdj.cili.activity.FileBody;

import java.util.ArrayList;
import java.util.List;

/**
 * An organisation's page: its members, its texts and its pictures.
 */
public class OrgBody_Cili {

    private List<UserBody> rows = new ArrayList<>();//成员
    private Org org = new Org();
    private List<FileBody> imgs = new ArrayList<>();//照片集合

    public List<UserBody> getRows() {
        return rows;
    }

    public Org getOrg() {
        return org;
    }

    public List<FileBody> getImgs() {
        return imgs;
    }

    /**
     * The organisation's texts.
     */
    public static class Org {
        private String condite = "";//简介
        private String posIntroduce = "";//阵地建设

        public String getCondite() {
            return condite;
        }

        public String getPosIntroduce() {
            return posIntroduce;
        }
    }
}
