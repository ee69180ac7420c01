// Stand-in for the Baidu ad SDK's public API (com.baidu.mobads.sdk.api), which is not in the tree and not served
// by a registry: the calls the app makes, answered by adserver.standin.LocalAdServer (no fill by default, one
// local test ad when the run asks for it).
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** Loads Baidu feed (self-rendered) and express ads for a placement. */
public class BaiduNativeManager {
    /** Told which feed ads loaded, or why none did. */
    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message, NativeResponse ad);

        void onNoAd(int code, String message, NativeResponse ad);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    /** Told which express ads loaded, or why none did. */
    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String message, ExpressResponse ad);

        void onNoAd(int code, String message, ExpressResponse ad);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    private final Context context;
    private final String placeId;

    public BaiduNativeManager(Context context, String placeId) {
        this.context = context;
        this.placeId = placeId;
    }

    public void loadFeedAd(RequestParameters params, FeedAdListener listener) {
        NativeResponse ad = new NativeResponse(context, placeId);
        int code = ad.request();
        if (listener == null) {
            return;
        }
        if (code == BaiduAd.NO_AD) {
            listener.onNoAd(code, BaiduAd.message(code), null);
        } else if (code != 0) {
            listener.onNativeFail(code, BaiduAd.message(code), null);
        } else {
            listener.onNativeLoad(Collections.singletonList(ad));
        }
    }

    public void loadExpressAd(RequestParameters params, ExpressAdListener listener) {
        ExpressResponse ad = new ExpressResponse(context, placeId);
        int code = ad.request();
        if (listener == null) {
            return;
        }
        if (code == BaiduAd.NO_AD) {
            listener.onNoAd(code, BaiduAd.message(code), null);
        } else if (code != 0) {
            listener.onNativeFail(code, BaiduAd.message(code), null);
        } else {
            listener.onNativeLoad(Collections.singletonList(ad));
        }
    }
}
