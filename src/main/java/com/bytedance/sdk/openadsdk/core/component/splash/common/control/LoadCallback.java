package com.bytedance.sdk.openadsdk.core.component.splash.common.control;

/** What a splash load step hands back: the ad it got, or the data of its failure. */
public abstract class LoadCallback<T, E> {
    public abstract void onSuccess(T ad);

    public abstract void onFailure(E error);
}
