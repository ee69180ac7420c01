/*
 * Turns each onConditionReturn call into a SparseArray with id 123101 under -99999987, Void.class
 * under -99999985 and the Bundle under key 0, the layout AbstractBundleHandler reads, and passes
 * it to the stored function.
 */
package com.bytedance.sdk.openadsdk.callback.playagain;

import android.os.Bundle;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.function.Function;

import shield.plugin.values.builder.support.impl.ValueSetHelper;

/**
 * Adapter of {@link TTRewardVideoAd.RewardAdPlayAgainController.Callback}.
 */
public class PlayAgainCallbackAdapter implements TTRewardVideoAd.RewardAdPlayAgainController.Callback {
    private final Function<SparseArray<Object>, Object> callback;

    public PlayAgainCallbackAdapter(Function<SparseArray<Object>, Object> callback) {
        // A null function is swapped for ValueSetHelper.DEFAULT_CALLBACK, so onConditionReturn
        // calls apply with no null check.
        this.callback = callback == null ? ValueSetHelper.DEFAULT_CALLBACK : callback;
    }

    @Override
    public void onConditionReturn(Bundle bundle) {
        SparseArray<Object> keyedValues = new SparseArray<>(3);
        keyedValues.put(-99999987, 123101);
        keyedValues.put(-99999985, Void.class);
        keyedValues.put(0, bundle);
        callback.apply(keyedValues);
    }
}
