// Stand-in for the Baidu ad SDK's public API (com.baidu.mobads.sdk.api), which is not in the tree and not served
// by a registry: the calls the app makes, answered by adserver.standin.LocalAdServer (no fill by default, one
// local test ad when the run asks for it).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/** A Baidu splash ad: loads, shows in a container for a few seconds (or until clicked) and is dismissed. */
public class SplashAd extends BaiduAd {
    public static final long SHOW_MILLIS = 5000L;

    private final SplashInteractionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View shown;

    public SplashAd(Context context, String placeId, RequestParameters params, SplashInteractionListener listener) {
        super(context, placeId, "splash");
        this.listener = listener;
    }

    public void load() {
        int code = request();
        if (listener == null) {
            return;
        }
        if (code != 0) {
            listener.onAdFailed(message(code));
            return;
        }
        listener.onADLoaded();
        listener.onAdCacheSuccess();
    }

    /** Loads the ad and, when it fills, shows it in [container]. */
    public void loadAndShow(ViewGroup container) {
        load();
        show(container);
    }

    public void show(final ViewGroup container) {
        if (served == null || shown != null || container == null) {
            return;
        }
        shown = createView(container.getContext());
        shown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report("click");
                if (listener != null) {
                    listener.onAdClick();
                }
                dismiss(container);
            }
        });
        container.addView(shown, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        report("exposure");
        if (listener != null) {
            listener.onAdPresent();
            listener.onAdExposed();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss(container);
            }
        }, SHOW_MILLIS);
    }

    private void dismiss(ViewGroup container) {
        if (shown == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        container.removeView(shown);
        shown = null;
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (shown != null && shown.getParent() instanceof ViewGroup) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        shown = null;
    }
}
