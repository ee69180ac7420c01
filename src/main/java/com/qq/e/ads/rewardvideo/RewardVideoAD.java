/*
 * Loads one reward video ad, lays it over an activity and, after a fixed 15-second timer, reports
 * video completion and the reward. showAD marks the ad shown, adds its view over
 * android.R.id.content and schedules the completion. The completed flag then turns a tap on the
 * view from a click report into closing. loadAD resets both flags, so each new load allows one
 * more show, and verification options, when set, add the user id and custom data to the reward
 * map.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.pi.ADI;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A GDT reward video ad: it loads, is shown over an activity, plays its video, grants the reward when the
 * video ends (with the server-side verification options when they were set) and is closed with a tap.
 */
public class RewardVideoAD extends LiteAbstractAD {
    /** How long the stand-in plays the video, in milliseconds. */
    public static final long VIDEO_MILLIS = 15000L;

    private final RewardVideoADListener listener;
    /** The placement, kept on the ad object itself as the SDK keeps it (the agents read it back from there). */
    private final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ServerSideVerificationOptions verification;
    /**
     * Set by showAD and cleared only by loadAD, so one load allows at most one show, even after
     * closing.
     */
    private boolean shown;
    /**
     * Becomes true when the timer ends; before that a tap counts as a click, after it a tap closes
     * the ad.
     */
    private boolean completed;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        super(context, posId, POFactory.REWARD_VIDEO);
        this.listener = listener;
        this.posId = posId;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verification = options;
    }

    public void loadAD() {
        // Reset before fetching so that the next fill can be shown and its taps count as clicks
        // again.
        shown = false;
        completed = false;
        fetch(1);
    }

    @Override
    protected void onFill(List<ADI> ads) {
        if (listener != null) {
            listener.onADLoad();
            listener.onVideoCached();
        }
    }

    @Override
    protected void onNoAD(AdError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD(final Activity activity) {
        // Does nothing before a fill, after a show for this load, or without an activity.
        if (ad == null || shown || activity == null) {
            return;
        }
        shown = true;
        final ADI current = ad;
        final View view = current.createView(activity);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After completion, the same tap closes the ad instead of reporting a click.
                if (completed) {
                    close(view);
                    return;
                }
                current.reportClick();
                if (listener != null) {
                    listener.onADClick();
                }
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current.reportExposure();
        if (listener != null) {
            listener.onADShow();
            listener.onADExpose();
        }
        // completed is set even without a listener, so taps can still close the view.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                completed = true;
                if (listener == null) {
                    return;
                }
                listener.onVideoComplete();
                Map<String, Object> reward = new HashMap<>();
                // Placement P at time 1000 gives transId P:1000.
                reward.put("transId", posId + ":" + System.currentTimeMillis());
                // Without verification options the map holds only transId.
                if (verification != null) {
                    reward.put("userId", verification.getUserId());
                    reward.put("customData", verification.getCustomData());
                }
                listener.onReward(reward);
            }
        }, VIDEO_MILLIS);
    }

    private void close(View view) {
        // Drops anything pending on this handler; close is reached only after completion, so
        // usually nothing is left.
        handler.removeCallbacksAndMessages(null);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        if (listener != null) {
            listener.onADClose();
        }
    }
}
