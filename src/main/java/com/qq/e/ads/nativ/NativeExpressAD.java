/*
 * Requests a given number of express ads, wraps each returned ad in a NativeExpressADView that
 * shares this loader's listener, and passes the whole list to onADLoaded. Later callbacks for each
 * view (render, exposure, click) come from the views themselves through that same listener. The
 * loader itself reports only loading and failure.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.pi.ADI;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/** Loads GDT express ads: each ad comes as a {@link NativeExpressADView} that the SDK renders. */
public class NativeExpressAD extends LiteAbstractAD {

    /** Told what happens to the express ads of a loader. */
    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> ads);

        void onNoAD(AdError error);

        void onRenderSuccess(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }

    private final ADSize size;
    /**
     * Shared with every view made here, so one listener hears about all of them; it may be null.
     */
    private final NativeExpressADListener listener;
    private VideoOption videoOption;
    private int minVideoDuration;
    private int maxVideoDuration;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        super(context, posId, POFactory.NATIVE_EXPRESS);
        this.size = size;
        this.listener = listener;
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

    public void loadAD(int count) {
        fetch(count);
    }

    @Override
    protected void onFill(List<ADI> ads) {
        // Builds a new list on each fill, one view per ad in the same order; an empty ads list
        // reaches onADLoaded as an empty list.
        List<NativeExpressADView> views = new ArrayList<>();
        for (ADI one : ads) {
            // Views are not rendered here; the app must call render on each one before it shows
            // anything or can report an exposure.
            views.add(new NativeExpressADView(context, one, listener));
        }
        if (listener != null) {
            listener.onADLoaded(views);
        }
    }

    @Override
    protected void onNoAD(AdError error) {
        if (listener != null) {
            listener.onNoAD(error);
        }
    }
}
