/*
 * Wraps a loader in a FrameLayout so that one banner ad can be fetched, drawn inside this view
 * and, if asked, reloaded on a timer. loadAD asks the inner loader for a single ad. When it fills,
 * the loader builds the ad's view, replaces this layout's children with it, reports the exposure
 * and tells the listener of receipt and exposure. The refresh period lives on the outer view and
 * is read at each fill, so a change takes effect from the next fill on. Price, extra info and
 * bidding notifications pass straight through to the loader.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.pi.ADI;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

/** A GDT banner ad: a view that loads an ad ({@link #loadAD()}) and shows it in itself. */
public class UnifiedBannerView extends FrameLayout {
    /**
     * May be null, and every callback in this file checks for that before calling it.
     */
    private final UnifiedBannerADListener listener;
    private final Loader loader;
    /**
     * In seconds; onFill schedules a reload only when this is greater than zero, so zero or a
     * negative value turns refresh off.
     */
    private int refreshSeconds;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        this.loader = new Loader(activity, posId);
    }

    public void loadAD() {
        loader.load();
    }

    /** How often the banner loads a new ad, in seconds (0: never). */
    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    public int getECPM() {
        return loader.getECPM();
    }

    public Map<String, Object> getExtraInfo() {
        return loader.getExtraInfo();
    }

    public String getApkInfoUrl() {
        return loader.getApkInfoUrl();
    }

    public void destroy() {
        removeAllViews();
    }

    public void sendWinNotification(int price) {
        loader.sendWinNotification(price);
    }

    public void sendLossNotification(int price, int reason, String winner) {
        loader.sendLossNotification(price, reason, winner);
    }

    private final class Loader extends LiteAbstractAD {
        Loader(Activity activity, String posId) {
            super(activity, posId, POFactory.BANNER);
        }

        void load() {
            fetch(1);
        }

        @Override
        protected void onFill(List<ADI> ads) {
            // Uses the base class's current ad rather than the ads list, held in a final local so
            // the click listener still reports this ad after a refresh replaces the field.
            final ADI banner = ad;
            View view = banner.createView(getContext());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    banner.reportClick();
                    if (listener != null) {
                        listener.onADClicked();
                    }
                }
            });
            // Clears the previous banner so that a refresh leaves only one ad view in the layout.
            removeAllViews();
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (listener != null) {
                listener.onADReceive();
            }
            banner.reportExposure();
            if (listener != null) {
                listener.onADExposure();
            }
            if (refreshSeconds > 0) {
                // For example, 30 seconds gives a delay of 30000 ms; multiplying by a long literal
                // keeps large values from overflowing int.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A detached banner skips the reload, and since no fill follows, no
                        // further reload is scheduled, so the cycle ends.
                        if (isAttachedToWindow()) {
                            load();
                        }
                    }
                }, refreshSeconds * 1000L);
            }
        }

        @Override
        protected void onNoAD(AdError error) {
            if (listener != null) {
                listener.onNoAD(error);
            }
        }
    }
}
