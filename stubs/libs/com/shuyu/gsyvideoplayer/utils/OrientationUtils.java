/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer): OrientationUtils turns a
 * player screen with the device's rotation sensor. The sensor is a device, so this keeps only
 * whether turning is enabled.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private boolean enable;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
