/*
 * Fetches one interstitial ad, lays its view over an activity's content area and, for video ads,
 * runs a fixed five-second timer before reporting completion and the reward. loadAD and
 * loadFullScreenAD both request a single ad, and onFill reports receipt and render to the
 * listener. show adds the view over android.R.id.content, reports the exposure and starts
 * playVideo when the ad's pattern type is 2. The shown field is shared by show, the delayed video
 * callback and close: it blocks a second show, lets close remove the overlay, and stops the
 * completion callback once the ad is gone.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.pi.ADI;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A GDT interstitial (or full-screen video) ad: it loads, is shown over an activity, plays its video when
 * it has one (telling the media and reward listeners), and is closed.
 */
public class UnifiedInterstitialAD extends LiteAbstractAD {
    /** How long the stand-in plays an ad's video, in milliseconds. */
    public static final long VIDEO_MILLIS = 5000L;

    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    /**
     * Bound to the main looper so that the video timer runs on the UI thread; close clears every
     * pending message on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnifiedInterstitialMediaListener mediaListener;
    private ADRewardListener rewardListener;
    private VideoOption videoOption;
    private int minVideoDuration;
    private int maxVideoDuration;
    /**
     * Null whenever no ad is on screen; show does nothing while it is set.
     */
    private View shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        super(activity, posId, POFactory.INTERSTITIAL);
        this.activity = activity;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
        mediaListener = listener;
    }

    public void setRewardListener(ADRewardListener listener) {
        rewardListener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setMinVideoDuration(int seconds) {
        minVideoDuration = seconds;
    }

    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void loadAD() {
        fetch(1);
    }

    public void loadFullScreenAD() {
        fetch(1);
    }

    @Override
    protected void onFill(List<ADI> ads) {
        // Without a listener, a fill reports nothing at all.
        if (listener == null) {
            return;
        }
        listener.onADReceive();
        // Only ads with pattern type 2 get onVideoCached, the same test that show uses to decide
        // on playback.
        if (ad.getAdPatternType() == 2) {
            listener.onVideoCached();
        }
        listener.onRenderSuccess();
    }

    @Override
    protected void onNoAD(AdError error) {
        if (listener != null) {
            listener.onNoAD(error);
        }
    }

    public void show() {
        show(activity);
    }

    public void show(Activity host) {
        // Does nothing before a fill, while an ad is already shown, or without a host, so repeated
        // calls add only one overlay.
        if (ad == null || shown != null || host == null) {
            return;
        }
        // Captured so the click listener still reports this ad if destroy later clears the field.
        final ADI current = ad;
        shown = current.createView(host);
        shown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current.reportClick();
                if (listener != null) {
                    listener.onADClicked();
                }
            }
        });
        ViewGroup content = host.findViewById(android.R.id.content);
        // Layout params that match the parent make the ad cover the activity's whole content area.
        content.addView(shown, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current.reportExposure();
        if (listener != null) {
            listener.onADOpened();
            listener.onADExposure();
        }
        if (current.getAdPatternType() == 2) {
            playVideo();
        }
    }

    public void showFullScreenAD(Activity host) {
        show(host);
    }

    private void playVideo() {
        if (mediaListener != null) {
            mediaListener.onVideoInit();
            mediaListener.onVideoReady(VIDEO_MILLIS);
            mediaListener.onVideoStart();
        }
        // After VIDEO_MILLIS (5000 ms), completion and the reward fire unless close has run; close
        // removes this callback and also nulls shown, which the check below tests.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shown == null) {
                    return;
                }
                if (mediaListener != null) {
                    mediaListener.onVideoComplete();
                }
                if (rewardListener != null) {
                    Map<String, Object> reward = new HashMap<>();
                    // The transaction id joins the placement and the current time, so placement P
                    // at time 1000 gives P:1000.
                    reward.put("transId", posId + ":" + System.currentTimeMillis());
                    rewardListener.onReward(reward);
                }
            }
        }, VIDEO_MILLIS);
    }

    /** Closes the ad when it is shown. */
    public void close() {
        if (shown == null) {
            return;
        }
        // Cancels a pending video completion so that no reward is granted after closing.
        handler.removeCallbacksAndMessages(null);
        ViewGroup parent = (ViewGroup) shown.getParent();
        if (parent != null) {
            parent.removeView(shown);
        }
        // Clearing shown lets show run again for the same ad.
        shown = null;
        if (listener != null) {
            listener.onADClosed();
        }
    }

    public void destroy() {
        close();
        // With the ad cleared, later show calls return at once until ad is set again.
        ad = null;
    }
}
