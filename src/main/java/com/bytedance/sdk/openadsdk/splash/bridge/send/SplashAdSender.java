/*
 * Packs splash-ad events into SparseArrays and passes each one to a single Function. Key 0 holds
 * the ad data, key 1 the close type, -99999987 the event code and -99999985 Void.class. The codes
 * match SplashAdDispatcher's switch, and the function's return value is discarded.
 */
package com.bytedance.sdk.openadsdk.splash.bridge.send;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdData;

import java.util.function.Function;

import app.result.impl.core.proto.values.AppHost;

/**
 * 开屏广告事件发送器
 */
public class SplashAdSender {
    private final Function<SparseArray<Object>, Object> function;

    public SplashAdSender(Function<SparseArray<Object>, Object> function) {
        // A null argument falls back to AppHost.firstRun, so the notify methods can call function
        // without a null check.
        this.function = function != null ? function : AppHost.firstRun;
    }

    /**
     * 通知广告点击事件
     * 
     * @param splashAdData 开屏广告数据
     */
    public void notifyAdClick(SplashAdData splashAdData) {
        // The capacity equals the number of entries put in. Close uses 4 because it also stores
        // the close type.
        SparseArray<Object> sparseArray = new SparseArray<>(3);
        sparseArray.put(0, splashAdData);
        sparseArray.put(-99999987, 111102);
        // Void.class is stored with every event. The dispatchers shown never read this key.
        sparseArray.put(-99999985, Void.class);
        function.apply(sparseArray);
    }

    /**
     * 通知广告显示事件
     * 
     * @param splashAdData 开屏广告数据
     */
    public void notifyAdShow(SplashAdData splashAdData) {
        SparseArray<Object> sparseArray = new SparseArray<>(3);
        sparseArray.put(0, splashAdData);
        sparseArray.put(-99999987, 111101);
        sparseArray.put(-99999985, Void.class);
        function.apply(sparseArray);
    }

    /**
     * 通知广告关闭事件
     * 
     * @param splashAdData 开屏广告数据
     * @param closeType    关闭类型
     */
    public void notifyAdClose(SplashAdData splashAdData, int closeType) {
        SparseArray<Object> sparseArray = new SparseArray<>(4);
        sparseArray.put(0, splashAdData);
        sparseArray.put(1, closeType);
        sparseArray.put(-99999987, 111103);
        sparseArray.put(-99999985, Void.class);
        function.apply(sparseArray);
    }
}
