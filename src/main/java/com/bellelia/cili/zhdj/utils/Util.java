/*
 * Static helpers with no shared state: dp to pixels with a context's density, date text to Date, a
 * drawable resource id to an android.resource Uri, and a deep list copy through Java
 * serialization.
 */
package com.bellelia.cili.zhdj.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Util {

    public static float dp2px(float dp, Context context) {
        // Unlike ScreenUtil.dp2px this keeps the fraction: 3dp at density 1.5 gives 4.5, not a
        // rounded 5.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" (or a bare "yyyy-MM-dd"); an unreadable text gives now.
     */
    public static Date getDateTime(String text) {
        // Ten characters fit exactly "yyyy-MM-dd"; a null text picks the longer pattern, parse
        // then throws NullPointerException, and the catch turns that into the current time.
        String pattern = text != null && text.length() <= 10 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    public static Uri getUriFromDrawableRes(Context context, int id) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.getResources().getResourcePackageName(id) + "/"
                + context.getResources().getResourceTypeName(id) + "/"
                + context.getResources().getResourceEntryName(id));
    }

    /**
     * A copy of the list and everything in it, through serialization.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Every element must be Serializable, or writeObject throws NotSerializableException, an
        // IOException that reaches the caller.
        new ObjectOutputStream(bytes).writeObject(src);
        return (List<T>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }
}
