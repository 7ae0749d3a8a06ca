package com.bellelia.cili.zhdj.centeriron.bean;

/**
 * Read-only view of one action entry. Every value is a string, the time included, and images come
 * back as an array of strings.
 */
public interface ActionDetailInterface {

    /**
     * 获取动态ID
     * @return
     */
    String getActionID();

    /**
     * 获取作者
     * @return
     */
    String getActionAuthor();

    /**
     * 获取标题
     * @return
     */
    String getActionTitle();

    /**
     * 获取时间
     * @return
     */
    String getActionTime();

    /**
     * 获取内容
     * @return
     */
    String getActionContent();

    /**
     * 获取图片
     * @return
     */
    String[] getActionImg();
}
