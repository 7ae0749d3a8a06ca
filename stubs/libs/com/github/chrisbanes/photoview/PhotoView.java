/*
 * Stand-in for the PhotoView library (com.github.chrisbanes.photoview): an ImageView that the
 * app uses as a full-size image overlay. Pinch zoom is a touch gesture of the device and is left
 * out; the image shows as a plain ImageView shows it.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
