/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer): GSYVideoPlayer, the
 * player level between GSYBaseVideoPlayer (which holds the stand-in's behaviour) and
 * StandardGSYVideoPlayer.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }
}
