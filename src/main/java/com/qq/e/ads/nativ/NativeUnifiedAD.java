/*
 * Requests a given number of self-rendered ads and hands them to the listener as
 * NativeUnifiedADData objects, one for each returned ad and in the same order; the app then
 * renders each one and binds it to its views.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.pi.ADI;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/** Loads self-rendered GDT ads: each comes as a {@link NativeUnifiedADData} for the app to render. */
public class NativeUnifiedAD extends LiteAbstractAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        super(context, posId, POFactory.NATIVE_UNIFIED);
        this.listener = listener;
    }

    public void loadData(int count) {
        fetch(count);
    }

    @Override
    protected void onFill(List<ADI> ads) {
        // An empty fill still reaches onADLoaded as an empty list when a listener is set.
        List<NativeUnifiedADData> data = new ArrayList<>();
        for (ADI one : ads) {
            data.add(new NativeUnifiedADData(one));
        }
        if (listener != null) {
            listener.onADLoaded(data);
        }
    }

    @Override
    protected void onNoAD(AdError error) {
        if (listener != null) {
            listener.onNoAD(error);
        }
    }
}
