/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer): GSYBaseActivityDetail, a
 * detail screen with one player. initVideoBuilderMode() runs initVideo() (orientation helper,
 * full-screen button) and applies getGSYVideoOptionBuilder() to getGSYVideoPlayer(). Back
 * leaves full screen first, then the screen.
 */
package com.shuyu.gsyvideoplayer;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public abstract class GSYBaseActivityDetail<T extends GSYBaseVideoPlayer> extends AppCompatActivity {

    protected OrientationUtils orientationUtils;

    public abstract T getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    /** Called after the full-screen button put the player in full screen. */
    public abstract void clickForFullScreen();

    /** Whether the screen turns with the device. */
    public abstract boolean getDetailOrientationRotateAuto();

    public void initVideo() {
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        orientationUtils.setEnable(getDetailOrientationRotateAuto());
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getGSYVideoPlayer().startWindowFullscreen(GSYBaseActivityDetail.this, true, true);
                    clickForFullScreen();
                }
            });
        }
    }

    public void initVideoBuilderMode() {
        initVideo();
        getGSYVideoOptionBuilder().build(getGSYVideoPlayer());
    }

    /** Called when the player has left full screen. */
    public void onQuitFullscreen(String url, Object... objects) {
    }

    @Override
    public void onBackPressed() {
        T player = getGSYVideoPlayer();
        if (player != null && player.backFromWindowFull()) {
            onQuitFullscreen(player.getUrl());
            return;
        }
        super.onBackPressed();
    }
}
