/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer): GSYBaseVideoPlayer, the
 * player view. Video playback is a device renderer, so nothing plays: the view keeps what
 * setUp(url, cacheWithPlay, title) is given and shows the title. init(Context) inflates
 * getLayoutId() (0 = none) into the view, puts a TextureView (mTextureView) under it, and adds on
 * top a title text, a back button (top left) and a full-screen button (bottom right), made in
 * code. startWindowFullscreen puts a copy of the player (made with its (Context, Boolean)
 * constructor) over the activity's content; backFromWindowFull takes it away again and hands it
 * to resolveNormalVideoShow.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /** Whether playback has started once; it never does here. */
    protected boolean mHadPlay;
    /** Rotation of the picture in degrees. */
    protected int mRotate;
    protected TextureView mTextureView;
    protected boolean mIfCurrentIsFullscreen;

    protected String mUrl = "";
    protected String mTitle = "";
    protected boolean mCache;

    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected View mThumbImageView;

    private GSYBaseVideoPlayer mFullPlayer;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    /** The layout inflated into the player; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int button = (int) (40 * context.getResources().getDisplayMetrics().density);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, button, Gravity.TOP);
        titleParams.leftMargin = button;
        addView(mTitleTextView, titleParams);

        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(mBackButton, new LayoutParams(button, button, Gravity.TOP | Gravity.START));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(mFullscreenButton, new LayoutParams(button, button, Gravity.BOTTOM | Gravity.END));
    }

    /** Keeps the address, the cache flag and the title, and shows the title. */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        mTitleTextView.setText(title);
    }

    /** The address last given to setUp. */
    public String getUrl() {
        return mUrl;
    }

    /** Shows view as the cover, above the picture and under the layout. */
    public void setThumbImageView(View view) {
        if (mThumbImageView != null) {
            removeView(mThumbImageView);
        }
        mThumbImageView = view;
        addView(view, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup content = contentView(context);
        if (content == null || mFullPlayer != null) {
            return mFullPlayer;
        }
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (Exception e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        cloneParams(this, full);
        OnClickListener back = new OnClickListener() {
            @Override
            public void onClick(View v) {
                backFromWindowFull();
            }
        };
        full.getBackButton().setOnClickListener(back);
        full.getFullscreenButton().setOnClickListener(back);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullPlayer = full;
        return full;
    }

    /** Takes a full-screen copy away; false when there is none. */
    public boolean backFromWindowFull() {
        if (mFullPlayer == null) {
            return false;
        }
        GSYBaseVideoPlayer full = mFullPlayer;
        mFullPlayer = null;
        resolveNormalVideoShow(full, (ViewGroup) full.getParent(),
                full instanceof GSYVideoPlayer ? (GSYVideoPlayer) full : null);
        return true;
    }

    /** Back from full screen: removes oldF from vp and takes over the full-screen player's state. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
        }
    }

    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mHadPlay = from.mHadPlay;
        to.mRotate = from.mRotate;
        to.setUp(from.mUrl, from.mCache, from.mTitle);
    }

    /** Applies GSYVideoType's show type to the picture; with no picture, only a new layout. */
    protected void changeTextureViewShowType() {
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    private static ViewGroup contentView(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity
                ? (ViewGroup) ((Activity) context).findViewById(android.R.id.content) : null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
