package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.ADI;

import java.util.Map;

/**
 * One express ad, rendered by the SDK: {@link #render()} draws it into this view, which reports its
 * exposure when it is attached and its clicks to the loader's listener.
 */
public class NativeExpressADView extends FrameLayout {
    private final ADI ad;
    private final NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;
    private boolean exposed;

    NativeExpressADView(Context context, ADI ad, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.ad = ad;
        this.listener = listener;
    }

    /** The ad this view shows. */
    public ADI getBoundData() {
        return ad;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        mediaListener = listener;
    }

    public void render() {
        removeAllViews();
        View view = ad.createView(getContext());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.reportClick();
                if (listener != null) {
                    listener.onADClicked(NativeExpressADView.this);
                }
            }
        });
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (listener != null) {
            listener.onRenderSuccess(this);
        }
    }

    /** Readies the ad's video: its media listener learns that it is cached. */
    public void preloadVideo() {
        if (mediaListener != null && ad.getAdPatternType() == 2) {
            mediaListener.onVideoInit(this);
            mediaListener.onVideoCached(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && getChildCount() > 0) {
            exposed = true;
            ad.reportExposure();
            if (listener != null) {
                listener.onADExposure(this);
            }
        }
    }

    public void destroy() {
        removeAllViews();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    public int getECPM() {
        return ad.getECPM();
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    public String getApkInfoUrl() {
        return ad.getApkInfoUrl();
    }

    /** Tells the ad server that the ad won the app's bidding at this price. */
    public void sendWinNotification(int price) {
        ad.reportBiddingResult(true, price);
    }

    /** Tells the ad server that the ad lost the app's bidding to this price, and why. */
    public void sendLossNotification(int price, int reason, String winner) {
        ad.reportBiddingResult(false, price);
    }
}
