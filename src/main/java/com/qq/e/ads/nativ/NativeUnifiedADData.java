/*
 * Wraps one ad so the app can read its text, images, price and extra info, and reports clicks and
 * a single exposure once the app binds it to views. The getters read straight from the wrapped ad.
 * bindAdToView installs the click handlers and counts the exposure during binding, so
 * setNativeAdEventListener must come first for the exposure to be heard, while clicks read the
 * listener at the moment they happen.
 */
package com.qq.e.ads.nativ;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.ADI;

import java.util.List;
import java.util.Map;

/**
 * One self-rendered GDT ad: its material for the app to render, and {@link #bindAdToView} to tell the SDK
 * which views show it (it counts an exposure then, and a click on any of the clickable views).
 */
public class NativeUnifiedADData {
    private final ADI ad;
    private NativeADEventListener eventListener;
    /**
     * Keeps the exposure from being counted twice when the ad is bound again.
     */
    private boolean exposed;

    NativeUnifiedADData(ADI ad) {
        this.ad = ad;
    }

    public String getTitle() {
        return ad.getTitle();
    }

    public String getDesc() {
        return ad.getDesc();
    }

    public String getImgUrl() {
        return ad.getImgUrl();
    }

    public List<String> getImgList() {
        return ad.getImgList();
    }

    public int getPictureWidth() {
        return ad.getPictureWidth();
    }

    public int getPictureHeight() {
        return ad.getPictureHeight();
    }

    public int getECPM() {
        return ad.getECPM();
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Activity activity, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        // A null list binds no click views and null entries are skipped; each bound view's
        // existing click listener is replaced.
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view == null) {
                    continue;
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad.reportClick();
                        if (eventListener != null) {
                            eventListener.onADClicked();
                        }
                    }
                });
            }
        }
        // The exposure needs a non-null container but fires right away at binding, not when the
        // container is drawn.
        if (!exposed && container != null) {
            exposed = true;
            ad.reportExposure();
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        }
    }
}
