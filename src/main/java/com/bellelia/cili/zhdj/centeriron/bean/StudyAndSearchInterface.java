/*
 * Read-only text view of a listed item: image path, publisher, time, title and content, as
 * SearchTopicBean implements it.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

public interface StudyAndSearchInterface {
    String getImgPath();

    String getReleaseName();

    String getCreateTimeText();

    String getTitleText();

    String getContentText();
}
