// Stand-in for the Baidu ad SDK's public API (com.baidu.mobads.sdk.api), which is not in the tree and not served
// by a registry: the calls the app makes, answered by adserver.standin.LocalAdServer (no fill by default, one
// local test ad when the run asks for it).
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A full-screen video ad: it loads, is shown over the resumed activity, plays (for VIDEO_MILLIS here) and is
 * closed with a tap once played.
 */
abstract class VideoAd extends BaiduAd {
    public static final long VIDEO_MILLIS = 15000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View shown;
    private boolean played;

    VideoAd(Context context, String placeId, String kind) {
        super(context, placeId, kind);
    }

    public void load() {
        int code = request();
        if (code != 0) {
            onFailed(message(code));
            return;
        }
        onLoaded();
        onCached();
    }

    /** Shows the ad over the activity it was made with (or does nothing when that is no activity). */
    public void show() {
        Activity activity = context instanceof Activity ? (Activity) context : BDAdConfig.resumedActivity();
        if (served == null || shown != null || activity == null) {
            onFailed("no activity to show in");
            return;
        }
        shown = createView(activity);
        shown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (played) {
                    close(1f);
                } else {
                    report("click");
                    onClicked();
                }
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(shown, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        report("exposure");
        onShown();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                played = true;
                onPlayed();
            }
        }, VIDEO_MILLIS);
    }

    private void close(float playScale) {
        handler.removeCallbacksAndMessages(null);
        if (shown != null && shown.getParent() instanceof ViewGroup) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        shown = null;
        onClosed(playScale);
    }

    abstract void onLoaded();

    abstract void onCached();

    abstract void onFailed(String message);

    abstract void onShown();

    abstract void onClicked();

    abstract void onPlayed();

    abstract void onClosed(float playScale);
}
