// Stand-in for the Baidu ad SDK's public API (com.baidu.mobads.sdk.api), which is not in the tree and not served
// by a registry: the calls the app makes, answered by adserver.standin.LocalAdServer (no fill by default, one
// local test ad when the run asks for it).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A Baidu express interstitial ad: loads, is shown over the resumed activity, closes with a tap. */
public class ExpressInterstitialAd extends BaiduAd {
    private ExpressInterstitialListener listener;
    private View shown;

    public ExpressInterstitialAd(Context context, String placeId) {
        super(context, placeId, "express_interstitial");
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        int code = request();
        if (listener == null) {
            return;
        }
        if (code == NO_AD) {
            listener.onNoAd(code, message(code));
        } else if (code != 0) {
            listener.onAdFailed(code, message(code));
        } else {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        }
    }

    /** Shows the loaded ad over [activity] (or, without one, over the resumed activity). */
    public void show(Activity host) {
        Activity activity = host != null ? host : context instanceof Activity ? (Activity) context : BDAdConfig.resumedActivity();
        if (served == null || shown != null || activity == null) {
            if (listener != null) {
                listener.onADExposureFailed();
            }
            return;
        }
        shown = createView(activity);
        shown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report("click");
                if (listener != null) {
                    listener.onAdClick();
                }
                ((ViewGroup) shown.getParent()).removeView(shown);
                shown = null;
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(shown, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        report("exposure");
        if (listener != null) {
            listener.onADExposed();
        }
    }
}
