/*
 * Plays a video stream inside the GSY detail-player activity. onCreate asks the WasuVodController
 * singleton for a play key built from fixed program arguments in M3U8 format. It then runs the
 * base-class builder step, which applies getGSYVideoOptionBuilder to the player, and hands the key
 * to the player with setUp. initVideo and onConfigurationChanged keep rotation manual and send the
 * full-screen button straight to a window-level full screen.
 */
package com.bellelia.cili.zhdj.wasuview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.wasu.vod.WasuVodController;
import com.bellelia.cili.zhdj.R;

public class WASU_TvLiveActivity extends GSYBaseActivityDetail implements View.OnClickListener {
    private SampleControlVideo sampleControlVideo;
    private TextView back;
    private TextView title;
    private TextView cctv;

    private TextView zjdj;
    private TextView newVillage;
    private TextView centerNews;
    private TextView zjtv;

    private View rootView;
    public static void open(Context context) {
        Intent intent = new Intent(context, WASU_TvLiveActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wasu_activity_tv_live);

        // Build the play key from fixed program arguments in M3U8 format; the result is logged
        // under the "live" tag and becomes the source given to setUp.
        String key = WasuVodController.getInstance(this).create(
                "1b01GW4yMA9eDgZlfy5qc0l/CihKBm0rcjE+f0p4NWFeE1Q6U2dMKiFUIDkAFkhZP1wCawVFW3UsPE5jAXoEUjtQQHE=",
                "1", "2971403", "数码时代", "20171121", WasuVodController.VODFORMAT.M3U8);
        Log.i("live", key);
        // The player must be found before initVideoBuilderMode, because that step builds onto
        // getGSYVideoPlayer(), which returns this field.
        sampleControlVideo = findViewById(R.id.videoPlay_wasu_tvLive);
        initVideoBuilderMode();
        // setUp runs after the builder has been applied, so the key is the last source handed to
        // the player; false turns off cache-while-playing for this call.
        sampleControlVideo.setUp(key, false, "标题");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return sampleControlVideo;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // A new placeholder image is created on each call and serves as the cover shown before
        // playback starts.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.bg_img_placeholder);
        // Seek ratio 1 keeps drag-to-seek at its default rate; automatic rotation and landscape
        // lock are both off, so orientation changes only through the code below.
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl("http://live.kzblive.com/c/cckw.php?id=cctv1")
                .setCacheWithPlay(true)
                .setVideoTitle(" ")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }


    @Override
    public void clickForFullScreen() {

    }


    /**
     * 是否启动旋转横屏，true表示启动
     *
     * @return false
     */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        return false;
    }

    @Override
    public void initVideo() {
        super.initVideo();
        // Checked for null because a player layout may have no full-screen button.
        if (getGSYVideoPlayer().getFullscreenButton() != null) {
            getGSYVideoPlayer().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes straight to window full screen; the two true flags tell the player to
                    // account for the action bar and the status bar.
                    getGSYVideoPlayer().startWindowFullscreen(WASU_TvLiveActivity.this, true, true);
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after super so the base class handles the change first; rotation-driven orientation
        // then stays off, matching getDetailOrientationRotateAuto returning false.
        orientationUtils.setEnable(false);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        super.onQuitFullscreen(url, objects);
    }
    private void loadCover(ImageView imageView, String url) {

    }
}
