/*
 * Converts dp to whole pixels using system density, rounding positive values to nearest.
 */
package com.bellelia.cili.zhdj.utils;

import android.content.res.Resources;

public class ScreenUtil {

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
