package com.kwad.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Ad URLs: the click point and page facts an ad log carries, and the macros a tracking URL is sent with.
 */
public final class UrlUtils {
    private static final String MACRO_TIMESTAMP = "__TS__";

    private UrlUtils() {
    }

    /** Where on the screen an ad was touched. */
    public static class TouchCoords {
        public float downX;
        public float downY;
        public float upX;
        public float upY;
    }

    /** The facts a URL report carries: the touch and the view's size. */
    public static class Info {
        public TouchCoords touchCoords;
        public int width;
        public int height;
    }

    /** The URL with its time macro filled when the ad asks the client to give the time. */
    public static String processUrl(Context context, String url, boolean clientTime) {
        if (TextUtils.isEmpty(url) || !clientTime) {
            return url;
        }
        return url.replace(MACRO_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
    }
}
