/*
 * Maps video event arrays onto an ExpressVideoAdListener. dispatch reads the event id from key
 * -99999987 and calls the listener method for ids 152101 to 152108, taking any arguments from keys
 * 0 and 1 as VideoEventSender writes them. A null listener or an unmatched id makes the call a
 * no-op, and the return value is always null.
 */
package com.bytedance.sdk.openadsdk.event.adapter;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.function.Function;

import app.result.impl.core.proto.values.ValueSetBuilder;

public class VideoListenerAdapter implements Function {

    private final TTNativeExpressAd.ExpressVideoAdListener listener;
    private final ValueSet values;

    public VideoListenerAdapter(TTNativeExpressAd.ExpressVideoAdListener listener) {
        this.listener = listener;
        this.values = ValueSetBuilder.DEFAULT;
    }

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }

    public Object dispatch(SparseArray<Object> sparseArray) {
        if (listener == null) {
            return null;
        }

        ValueSet values = ValueSetBuilder.from(sparseArray).build();
        int keyOneOfValue = values.intValue(-99999987);
        switch (keyOneOfValue) {
            case 152101: {
                listener.onVideoLoad();
            }
            break;
            case 152102: {
                // Error events carry two ints, stored by notifyVideoError in the order of its own
                // arguments.
                int arg0 = values.intValue(0);
                int arg1 = values.intValue(1);
                listener.onVideoError(arg0, arg1);
            }
            break;
            case 152103: {
                listener.onVideoAdStartPlay();
            }
            break;
            case 152104: {
                listener.onVideoAdPaused();
            }
            break;
            case 152105: {
                listener.onVideoAdContinuePlay();
            }
            break;
            case 152106: {
                // Progress uses longValue, so the slots must hold the longs that
                // notifyProgressUpdate stores; for example 1500 and 30000 reach
                // onProgressUpdate(1500, 30000).
                long arg0 = values.longValue(0);
                long arg1 = values.longValue(1);
                listener.onProgressUpdate(arg0, arg1);
            }
            break;
            case 152107: {
                listener.onVideoAdComplete();
            }
            break;
            case 152108: {
                listener.onClickRetry();
            }
            break;
        }
        return null;
    }
}
