/*
 * Fetches one splash ad and shows it full size in a container for SHOW_MILLIS, counting down in
 * one-second ticks before dismissing it. showAd records the container: if the ad is already loaded
 * it is presented at once, otherwise onFill presents it when the fetch completes. present, tick
 * and dismiss share adView, which is set while the ad is on screen, stops the ticks once cleared
 * and blocks a second presentation. A click reports to the listener and dismisses the ad at once.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.pi.ADI;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * A GDT splash ad: {@link #fetchAdOnly()} loads it, {@link #showAd(ViewGroup)} shows it in a container,
 * where it counts down and is dismissed (or clicked).
 */
public class SplashAD extends LiteAbstractAD {
    public static final long SHOW_MILLIS = 5000L;
    private static final long TICK_MILLIS = 1000L;
    /**
     * Thirty minutes; onADLoaded receives the current time plus this as the expiry.
     */
    private static final long EXPIRE_MILLIS = 30 * 60 * 1000L;

    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The container waiting for the ad; present consumes it, so each showAd call leads to at most
     * one presentation.
     */
    private ViewGroup pendingContainer;
    private View adView;
    /**
     * Set on the first fill and never cleared, so later showAd calls present without fetching
     * again.
     */
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        super(context, posId, POFactory.SPLASH);
        this.listener = listener;
    }

    /** The same, with the time the fetch may take (0: the SDK's default); the stand-in answers at once. */
    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener);
    }

    public void fetchAdOnly() {
        fetch(1);
    }

    /** Shows the ad in the container once it is loaded (it is loaded first when it was not). */
    public void showAd(ViewGroup container) {
        pendingContainer = container;
        // Otherwise a fetch starts only when isReady is false; in both unloaded cases the
        // container waits for onFill.
        if (loaded) {
            present();
        } else if (!isReady()) {
            fetchAdOnly();
        }
    }

    @Override
    protected void onFill(List<ADI> ads) {
        loaded = true;
        if (listener != null) {
            listener.onADLoaded(System.currentTimeMillis() + EXPIRE_MILLIS);
        }
        // Presents only if showAd ran before the fill; fetchAdOnly on its own leaves the ad loaded
        // but not shown.
        if (pendingContainer != null) {
            present();
        }
    }

    @Override
    protected void onNoAD(AdError error) {
        if (listener != null) {
            listener.onNoAD(error);
        }
    }

    private void present() {
        final ViewGroup container = pendingContainer;
        pendingContainer = null;
        // A missing container or an ad already on screen ends here, but the pending container has
        // already been cleared.
        if (container == null || adView != null) {
            return;
        }
        adView = ad.createView(container.getContext());
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.reportClick();
                if (listener != null) {
                    listener.onADClicked();
                }
                dismiss(container);
            }
        });
        container.removeAllViews();
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ad.reportExposure();
        if (listener != null) {
            listener.onADPresent();
            listener.onADExposure();
        }
        // Starting at 5000 ms, ticks report 5000, 4000, 3000, 2000 and 1000, and the next call,
        // with 0, dismisses.
        tick(container, SHOW_MILLIS);
    }

    private void tick(final ViewGroup container, final long left) {
        // A dismissed ad ends the countdown chain even if a tick was already queued.
        if (adView == null) {
            return;
        }
        if (left <= 0) {
            dismiss(container);
            return;
        }
        if (listener != null) {
            listener.onADTick(left);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tick(container, left - TICK_MILLIS);
            }
        }, TICK_MILLIS);
    }

    private void dismiss(ViewGroup container) {
        if (adView == null) {
            return;
        }
        // Cancels the next queued tick so the countdown cannot go on after dismissal.
        handler.removeCallbacksAndMessages(null);
        container.removeView(adView);
        // Clearing adView lets a later showAd present again and makes further dismiss calls do
        // nothing.
        adView = null;
        if (listener != null) {
            listener.onADDismissed();
        }
    }
}
