/* Stand-in for the banner library (com.youth.banner 1.4.x API): the app's subclass loads each page's image. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
