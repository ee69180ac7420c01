package com.bytedance.sdk.openadsdk.core.component.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

/**
 * The splash card: what stays of the splash once it is skipped or clicked, a small card with the ad's button that
 * the presenter moves into the splash's parent. It counts down the ad's seconds and is closed by its close mark,
 * by {@link #s()} or when the countdown is over.
 */
public class uv {
    /** The presenter's side of the card: its activity, the countdown it runs and the close. */
    public static class vf {
        private Context activity;

        public Context getActivity() {
            return activity;
        }

        /** The card is closed. */
        public void s() {
        }

        /** The countdown stops. */
        public void vf() {
        }

        /** The countdown runs for these seconds (0: at once, less than 0: on and on). */
        public void vf(long p0) {
        }
    }

    private Context context;
    private AdInfo4 ad;
    private vf_2 callback;
    private FrameLayout root;
    private vf listener;
    private int stage;

    public void vf(Context context, AdInfo4 ad) {
        this.context = context;
        this.ad = ad;
    }

    /** Builds the card for the slot; the host's download listener is not told of anything by the card itself. */
    public void vf(String slotId, int mode, vf_2 callback, com.bytedance.sdk.openadsdk.kk.m.vf.m hostListener) {
        this.callback = callback;
        if (context == null || ad == null) {
            return;
        }
        root = new FrameLayout(context);
        root.setBackgroundColor(0xEE202020);
        TextView button = new SplashClickBarBtn(context, ad.getButtonText());
        root.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** The splash stage the card belongs to (2: after the splash). */
    public void vf(int stage) {
        this.stage = stage;
    }

    public ViewGroup vf() {
        return root;
    }

    /** Shows the card with the splash's video and starts its countdown. */
    public void vf(com.bytedance.sdk.openadsdk.core.video.nativevideo.qv video, vf listener) {
        this.listener = listener;
        if (root == null || (callback != null && callback.m())) {
            return;
        }
        int seconds = ad.py() > 0 ? ad.py() : 5;
        listener.vf(stage == 2 ? seconds : -1);
    }

    /** Closes the card: its countdown stops and it leaves its parent. */
    public void s() {
        if (root != null && root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        if (listener != null) {
            listener.vf();
            listener.s();
            listener = null;
        }
    }
}
