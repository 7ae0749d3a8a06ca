/*
 * Stand-in for the WASU video SDK (com.wasu.vod): WasuVodController turns a programme's source
 * into a play address. The vendor's key scheme can't be had, so this keeps it simple: a source
 * that is already an http(s) URL is returned as it is; any other source gives
 * "http://127.0.0.1:8082/cili/vod/<id>.<format>" (e.g. ".../vod/2971403.m3u8"), built from the
 * id and format arguments. Nothing is fetched.
 */
package com.wasu.vod;

import android.content.Context;

import java.util.Locale;

public class WasuVodController {

    public enum VODFORMAT {
        M3U8
    }

    private static WasuVodController instance;

    private WasuVodController() {
    }

    public static synchronized WasuVodController getInstance(Context context) {
        if (instance == null) {
            instance = new WasuVodController();
        }
        return instance;
    }

    /** The play address of (source, type, id, title, date) in the given format. */
    public String create(String source, String type, String id, String title, String date, VODFORMAT format) {
        if (source != null && (source.startsWith("http://") || source.startsWith("https://"))) {
            return source;
        }
        return "http://127.0.0.1:8082/cili/vod/" + id + "." + format.name().toLowerCase(Locale.ROOT);
    }
}
