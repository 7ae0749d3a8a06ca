/*
 * Single-method callback whose implementer receives a target ImageView and an item position.
 */
package com.bellelia.cili.zhdj.centeriron.adapter;

import android.widget.ImageView;

/**
 * 调到图片选择
 */
public interface ToSelectMediaListener {
    void toSelectMedia(ImageView coverImage, int position);
}
