/*
 * Receives bridged calls as a SparseArray and branches on the int stored under key -99999987: id
 * 123101 passes the Bundle under key 0 to the subclass's onBundle, and -99999986 returns the
 * sparse array of a value set built once and cached. PlayAgainCallbackAdapter builds arrays in the
 * layout the 123101 branch reads.
 */
package com.bytedance.sdk.openadsdk.callback.bundle;

import android.os.Bundle;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

import java.util.function.Function;

import shield.plugin.values.builder.support.impl.AppHost;

/**
 * Handles bridged calls that carry a {@link Bundle}.
 */
public abstract class AbstractBundleHandler implements Function {
    /**
     * Null until the first -99999986 call; every later -99999986 call returns this same set's
     * sparse array.
     */
    private PluginValueSet valueSet;

    public abstract void onBundle(Bundle bundle);

    @Override
    public Object apply(Object target) {
        // A null target reaches handleCall and yields null; any other object that is not a
        // SparseArray throws ClassCastException here.
        return handleCall((SparseArray) target);
    }

    public Object handleCall(SparseArray<Object> args) {
        if (args == null) {
            return null;
        }
        PluginValueSet getter = AppHost.wrap(args).newValueSet();
        int id = getter.intValue(-99999987);
        getter.objectValue(-99999985, Class.class);
        switch (id) {
            case 123101: {
                Bundle bundle = getter.objectValue(0, Bundle.class);
                onBundle(bundle);
                break;
            }
            case -99999986: {
                // The value set is created lazily and returned as a sparse array.
                PluginValueSet valueSet = this.valueSet;
                if (valueSet != null) {
                    return valueSet.sparseArray();
                }
                this.valueSet = createValueSet();
                return this.valueSet.sparseArray();
            }
        }
        return null;
    }

    private PluginValueSet createValueSet() {
        return AppHost.getInstance().newValueSet();
    }
}
