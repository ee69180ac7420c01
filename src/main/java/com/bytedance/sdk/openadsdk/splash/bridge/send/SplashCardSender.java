/*
 * Packs splash-card events into SparseArrays and passes each one to a single Function. The event
 * code goes under -99999987 and Void.class under -99999985. Only the ready event adds ad data at
 * key 0. The codes match SplashCardDispatcher's switch.
 */
package com.bytedance.sdk.openadsdk.splash.bridge.send;

import android.util.SparseArray;

import java.util.function.Function;

import app.result.impl.core.proto.values.AppHost;

/**
 * 开屏广告卡片事件发送器
 */
public class SplashCardSender {
    private final Function<SparseArray<Object>, Object> function;

    public SplashCardSender(Function<SparseArray<Object>, Object> function) {
        // Falls back to AppHost.firstRun when given null, so function is never null afterwards.
        this.function = function != null ? function : AppHost.firstRun;
    }

    /**
     * 通知卡片关闭事件
     */
    public void notifyCardClose() {
        // Close carries only the code and the Void.class marker, hence a capacity of 2.
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        sparseArray.put(-99999987, 112103);
        sparseArray.put(-99999985, Void.class);
        function.apply(sparseArray);
    }

    /**
     * 通知卡片就绪事件
     * 
     * @param splashAdData 开屏广告数据
     */
    public void notifyCardReady(com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdData splashAdData) {
        // Ready needs capacity 3 for the extra ad data. The dispatcher reads it from key 0 and
        // wraps it for onSplashCardReadyToShow.
        SparseArray<Object> sparseArray = new SparseArray<>(3);
        sparseArray.put(0, splashAdData);
        sparseArray.put(-99999987, 121201);
        sparseArray.put(-99999985, Void.class);
        function.apply(sparseArray);
    }

    /**
     * 通知卡片点击事件
     */
    public void notifyCardClick() {
        SparseArray<Object> sparseArray = new SparseArray<>(2);
        sparseArray.put(-99999987, 112102);
        sparseArray.put(-99999985, Void.class);
        function.apply(sparseArray);
    }
}
