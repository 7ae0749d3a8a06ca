/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer): StandardGSYVideoPlayer,
 * the player the app extends. It adds nothing to GSYBaseVideoPlayer's stand-in behaviour (no
 * playback; title, back and full-screen buttons made in code).
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }
}
