/*
 * Keeps one process-wide mode value, 1 or 2, read from shared preferences when the class loads,
 * with 1 as the default. setMode saves a new mode, updates the in-memory value, and on a switch
 * from 2 to 1 runs a deferred plugin load using the static loader and value set. Both statics are
 * cleared only after that load succeeds.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.guard.strings.codec.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.PluginLoader;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginDispatcher;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import shield.runtime.strings.codec.text.TextDecoder;

public class PluginSwitch {

    /**
     * An AtomicInteger lets reads and writes from different threads see the latest stored mode.
     */
    private static final AtomicInteger mode;
    /**
     * No code in this class assigns these two fields; while the loader is null, a switch from 2 to
     * 1 loads nothing.
     */
    private static PluginLoader pluginLoader;
    private static PluginValueSet pluginValues;

    static {
        Context context = AppContext.getContext();
        SharedPreferences preferences = PluginPaths.getPreferences(context, TextDecoder.decode(new byte[]{}, 166), 0);
        mode = new AtomicInteger(preferences.getInt(TextDecoder.decode(new byte[]{}, 1), 1));
    }

    public static boolean isPluginMode() {
        return mode.get() == 1;
    }

    public static void setMode(int v) {
        // Any value other than 1 or 2 is ignored and nothing is saved.
        if (v != 1 && v != 2) {
            return;
        }

        Context context = AppContext.getContext();
        SharedPreferences preferences = PluginPaths.getPreferences(context, StringDecoder.decode(new byte[]{}, 86), 0);
        // apply writes to disk asynchronously, while the in-memory mode below changes at once.
        preferences.edit().putInt(TextDecoder.decode(new byte[]{}, 130), v).apply();

        int oldMode = mode.get();
        mode.set(v);

        // Only a change from 2 to 1 starts loading, and only with a loader that has not loaded
        // yet; 1 to 1 or 2 to 2 does nothing here.
        if (oldMode == 2 && v == 1 && pluginLoader != null && !pluginLoader.isLoaded()) {
            try {
                // The callback is read from the value set and wrapped in a dispatcher that is
                // handed to the load.
                Function callback = pluginValues.objectValue(15, Function.class);
                PluginDispatcher dispatcher = new PluginDispatcher(callback);
                pluginLoader.load(AppContext.getContext(), pluginValues, dispatcher);
                // These are cleared only after load returns, so a failed load keeps them and a
                // later switch from 2 to 1 can try again.
                pluginLoader = null;
                pluginValues = null;
            } catch (Throwable e) {
                // Any failure, including a null value set, is logged and not rethrown.
                Logger2.logTagged(StringDecoder.decode(new byte[]{}, 28), TextDecoder.decode(new byte[]{}, 33), e);
            }
        }
    }
}
