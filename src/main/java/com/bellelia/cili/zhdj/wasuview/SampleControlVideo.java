/*
 * Extends the GSY standard player with three buttons that cycle the display ratio, rotate the
 * picture in 90-degree steps and mirror it. Each button does nothing until mHadPlay is set. The
 * ratio step mType and the mirror step mTransformSize are copied into the separate full-screen
 * player when it opens and copied back when it closes, then reapplied through resolveTypeUI. The
 * mirror matrix is rebuilt by resolveTransform whenever the texture surface becomes available or
 * changes size.
 */
package com.bellelia.cili.zhdj.wasuview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.bellelia.cili.zhdj.R;

public class SampleControlVideo extends StandardGSYVideoPlayer {

    private TextView mMoreScale; //显示比例
    private TextView mChangeRotate; //旋转
    private TextView mChangeTransform; //镜像
    /**
     * Ratio step 0 to 4 read by resolveTypeUI; it starts at 3, the full-screen step, which matches
     * the show type PlayVideoActivity sets.
     */
    private int mType = 3; //窗口大小状态
    /**
     * Mirror step read by resolveTransform: 0 none, 1 left-right, 2 top-bottom.
     */
    private int mTransformSize = 0; //窗口转换状态
    private int mSourcePosition = 0; //默认源位置为0.

    public SampleControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleControlVideo(Context context) {
        super(context);
    }


    @Override
    protected void init(Context context) {
        // initView finds its buttons by ID, so it runs after super.init.
        super.init(context);
        initView();
    }

    /**
     * 切换窗口
     */
    private void initView() {
        mMoreScale = findViewById(R.id.moreScale);
        mChangeRotate = findViewById(R.id.change_rotate);
        mChangeTransform = findViewById(R.id.change_transform);
        mMoreScale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHadPlay) {
                    return;
                }
                // Cycles 3 → 4 → 0 → 1 → 2 → 3 on each tap, then applies the new step.
                if (mType == 0) {
                    mType = 1;
                } else if (mType == 1) {
                    mType = 2;
                } else if (mType == 2) {
                    mType = 3;
                } else if (mType == 3) {
                    mType = 4;
                } else if (mType == 4) {
                    mType = 0;
                }
                resolveTypeUI();

            }
        });

        mChangeRotate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHadPlay) {
                    return;
                }
                // Example with mRotate 0: taps give 90, 180, 270, then back to 0 because 270 minus
                // 0 is 270.
                if ((mTextureView.getRotation() - mRotate) == 270) {
                    mTextureView.setRotation(mRotate);
                    mTextureView.requestLayout();
                } else {
                    mTextureView.setRotation(mTextureView.getRotation() + 90);
                    mTextureView.requestLayout();
                }
            }
        });

        mChangeTransform.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHadPlay) {
                    return;
                }
                // Cycles 0 → 1 → 2 → 0 on each tap.
                if (mTransformSize == 0) {
                    mTransformSize = 1;
                } else if (mTransformSize == 1) {
                    mTransformSize = 2;
                } else if (mTransformSize == 2) {
                    mTransformSize = 0;
                }
                resolveTransform();
            }
        });
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureSizeChanged(surface, width, height);
        // A new size needs a new matrix, because the mirror pivot is half of the current width or
        // height.
        resolveTransform();
    }

    protected void resolveTransform() {
        switch (mTransformSize) {
            case 1: {
                Matrix transform = new Matrix();
                // Scales x by -1 about the vertical centre line (integer half of the width),
                // flipping left and right.
                transform.setScale(-1, 1, mTextureView.getWidth() / 2, 0);
                mTextureView.setTransform(transform);
                mChangeTransform.setText("左右镜像");
                mTextureView.invalidate();
            }
            break;
            case 2: {
                Matrix transform = new Matrix();
                // Scales y by -1 about the horizontal centre line, flipping top and bottom.
                transform.setScale(1, -1, 0, mTextureView.getHeight() / 2);
                mTextureView.setTransform(transform);
                mChangeTransform.setText("上下镜像");
                mTextureView.invalidate();
            }
            break;
            case 0: {
                Matrix transform = new Matrix();
                // An identity scale clears any earlier mirror.
                transform.setScale(1, 1, mTextureView.getWidth() / 2, 0);
                mTextureView.setTransform(transform);
                mChangeTransform.setText("旋转镜像");
                mTextureView.invalidate();
            }
            break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.sample_video;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The full-screen player is another instance, so the ratio, mirror and source state are
        // copied over before its ratio label and show type are applied.
        SampleControlVideo sampleVideo = (SampleControlVideo) super.startWindowFullscreen(context, false, false);
        sampleVideo.mSourcePosition = mSourcePosition;
        sampleVideo.mType = mType;
        sampleVideo.mTransformSize = mTransformSize;
        sampleVideo.resolveTypeUI();
        return sampleVideo;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // Null means there is no full-screen player to read from; otherwise its state, possibly
        // changed while in full screen, is taken back here.
        if (gsyVideoPlayer != null) {
            SampleControlVideo sampleVideo = (SampleControlVideo) gsyVideoPlayer;
            mSourcePosition = sampleVideo.mSourcePosition;
            mType = sampleVideo.mType;
            mTransformSize = sampleVideo.mTransformSize;
            resolveTypeUI();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureAvailable(surface, width, height);
        // A new surface gets the base rotation and the current mirror applied.
        resolveRotateUI();
        resolveTransform();
    }

    private void resolveRotateUI() {
        if (!mHadPlay) {
            return;
        }
        // Resets to the base rotation mRotate, dropping any extra turns from the rotate button.
        mTextureView.setRotation(mRotate);
        mTextureView.requestLayout();
    }

    private void resolveTypeUI() {
        if (!mHadPlay) {
            return;
        }
        if (mType == 1) {
            mMoreScale.setText("16:9");
            // setShowType is a static setting of the library; changeTextureViewShowType below
            // applies it to this view.
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
        } else if (mType == 2) {
            mMoreScale.setText("4:3");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3);
        } else if (mType == 3) {
            mMoreScale.setText("全屏");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        } else if (mType == 4) {
            mMoreScale.setText("拉伸全屏");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
        } else if (mType == 0) {
            mMoreScale.setText("默认比例");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        }
        changeTextureViewShowType();
        // Guards the case where no texture view exists yet.
        if (mTextureView != null)
            mTextureView.requestLayout();
    }

}
