/*
 * Turns splash-card events packed into a SparseArray into calls on a
 * CSJSplashAd.SplashCardListener. The code under key -99999987 selects the event: 112102 is click,
 * 112103 is close and 121201 is ready. Only ready carries an ad object at key 0, which is
 * converted and wrapped in a SplashAdHolder. The codes match those SplashCardSender sends.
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
 * 开屏广告卡片事件分发器
 */
public class SplashCardDispatcher implements Function {
    private final CSJSplashAd.SplashCardListener listener;

    public SplashCardDispatcher(CSJSplashAd.SplashCardListener splashCardListener) {
        this.listener = splashCardListener;
    }

    @Override
    public Object apply(Object obj) {
        return dispatchCardEvent((SparseArray) obj);
    }

    public Object dispatchCardEvent(SparseArray<Object> sparseArray) {
        // A null listener drops every event. Unmatched codes fall through the switch, and the
        // method returns null either way.
        if (listener == null) {
            return null;
        }

        ValueSet valueSet = ValueSetBuilder.from(sparseArray).build();
        int intValue = valueSet.intValue(-99999987);

        switch (intValue) {
            // Click and close carry no payload, so nothing beyond the code is read.
            case 112102:
                listener.onSplashCardClick();
                break;
            case 112103:
                listener.onSplashCardClose();
                break;
            case 121201:
                Object objectValue = valueSet.objectValue(0, Object.class);
                SplashAdHolder splashAdHolder = new SplashAdHolder(AdObjectConverter.convert(objectValue));
                listener.onSplashCardReadyToShow(splashAdHolder);
                break;
        }

        return null;
    }
}
