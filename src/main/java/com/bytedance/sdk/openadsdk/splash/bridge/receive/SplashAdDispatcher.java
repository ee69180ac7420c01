/*
 * Turns splash-ad events packed into a SparseArray into calls on a CSJSplashAd.SplashAdListener.
 * The integer under key -99999987 selects the event: 111101 is show, 111102 is click and 111103 is
 * close. The ad object under key 0 is passed through AdObjectConverter.convert and wrapped in a
 * SplashAdHolder. The keys and codes match the arrays SplashAdSender builds.
 */
package com.bytedance.sdk.openadsdk.splash.bridge.receive;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.core.adapter.nativead.AdObjectConverter;
import com.bytedance.sdk.openadsdk.adapter.wrapper.splash.SplashAdHolder;

import java.util.function.Function;

import app.result.impl.core.proto.values.ValueSetBuilder;

/**
 * 开屏广告事件分发器
 */
public class SplashAdDispatcher implements Function {
    /**
     * When null, every event is dropped.
     */
    private final CSJSplashAd.SplashAdListener listener;

    public SplashAdDispatcher(CSJSplashAd.SplashAdListener splashAdListener) {
        this.listener = splashAdListener;
    }

    @Override
    public Object apply(Object obj) {
        // The argument is cast without a check, so anything other than a SparseArray throws
        // ClassCastException.
        return dispatchAdEvent((SparseArray) obj);
    }

    public Object dispatchAdEvent(SparseArray<Object> sparseArray) {
        // Returns before any conversion when either input is null. Unknown codes fall through the
        // switch, and every path returns null.
        if (listener == null || sparseArray == null) {
            return null;
        }

        ValueSet valueSet = ValueSetBuilder.from(sparseArray).build();
        int intValue = valueSet.intValue(-99999987);

        switch (intValue) {
            case 111101:
                Object objectValue = valueSet.objectValue(0, Object.class);
                SplashAdHolder showHolder = new SplashAdHolder(AdObjectConverter.convert(objectValue));
                listener.onSplashAdShow(showHolder);
                break;
            case 111102:
                Object objectValue2 = valueSet.objectValue(0, Object.class);
                SplashAdHolder clickHolder = new SplashAdHolder(AdObjectConverter.convert(objectValue2));
                listener.onSplashAdClick(clickHolder);
                break;
            case 111103:
                Object objectValue3 = valueSet.objectValue(0, Object.class);
                SplashAdHolder closeHolder = new SplashAdHolder(AdObjectConverter.convert(objectValue3));
                // Only the close event uses key 1. For example, notifyAdClose(data, 2) stores 2
                // there, and it is forwarded here as closeType.
                int closeType = valueSet.intValue(1);
                listener.onSplashAdClose(closeHolder, closeType);
                break;
        }

        return null;
    }
}
