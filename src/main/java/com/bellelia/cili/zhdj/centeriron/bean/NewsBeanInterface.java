/*
 * Read-only view of a news item. The ID and title are marked @NonNull; every other getter is
 * @Nullable, so callers must check those for null before use.
 */
package com.bellelia.cili.zhdj.centeriron.bean;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface NewsBeanInterface {

    /**
     * 新闻ID
     * @return
     */
    @NonNull String getBaseId();

    /**
     * 新闻标题
     * @return
     */
    @NonNull String getBaseTitle();

    /**
     * 新闻时间
     * @return
     */
    @Nullable String getBaseTime();

    /**
     * 发布者
     * @return
     */
    @Nullable String getBaseDescribe();

    /**
     * 新闻内容
     * @return
     */
    @Nullable String getBaseAuited();

    /**
     * 新闻图片
     * @return
     */
    @Nullable String getBaseImg();

    /**
     * 获取新闻积分
     * @return
     */
    @Nullable String getBaseCover();

    @Nullable String getCreateTimett();
}
