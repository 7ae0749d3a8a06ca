/*
 * Contract for nodes in a tree list. Each node reports its level, expand flag, title, id, pid and
 * its children as nodes.
 */
package com.bellelia.cili.zhdj.cili.bean;

import java.util.List;

public interface TreeListBeanInterface {
    public int getLevel();

    public void setLevel(int level);

    public void setExpand(boolean isExpand);

    public boolean isExpand();

    public String getTitle();

    public String getId();

    public String getPid();

    List<TreeListBeanInterface> getSonList();
}
