/*
 * Loads a native-library plugin through SolderManager on the first call only, and reports the
 * outcome to a SoLoadListener. loadPlugin checks a static flag, then picks an ABI-specific
 * download key, plugin id, plugin key and a map of sixteen library entries. It fills a
 * PluginRequirement with these and hands it to SolderManager.loadPlugin along with a callback. The
 * callback sends success to onLoaded and failure to onFailed with the error code. The flag and the
 * static key strings are the only state shared between calls.
 */
package com.kwad.components.offline.player.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.text.crypto.core.StringDecoder;
import com.kwad.components.offline.api.core.soloader.SoLoadListener;
import com.kwad.library.plugin.PluginLoader;
import com.kwad.library.solder.api.SolderManager;
import com.kwad.library.solder.lib.model.PluginRequirement;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.core.PluginTask;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.callback.PluginLoadCallback;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.network.idc.IdcManager;
import com.kwad.sdk.utils.AbiUtil;
import com.kwad.sdk.utils.StringFormatter;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.text.crypto.strings.decoder.SecondaryStringDecoder;

/**
 * Holds only static members, so callers use loadPlugin directly and no instance state exists.
 */
public final class SolderPluginLoader {
    /**
     * Set by the first loadPlugin call and never cleared in this class, so every later call
     * returns at once, even if the first load failed, and its listener then gets no callback.
     */
    private static final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Each of the sixteen configKey values is built once, at class initialization, by formatting
     * two decoded parts; they serve as the keys of soFileMap, and both ABI branches of loadPlugin
     * fill the same sixteen keys with different values.
     */
    private static final String configKey01 = StringFormatter.format(SecondaryStringDecoder.decode(new byte[]{}, 186), SecondaryStringDecoder.decode(new byte[]{}, 105));
    private static final String configKey02 = StringFormatter.format(StringDecoder.decode(new byte[]{}, 119), StringDecoder.decode(new byte[]{}, 184));
    private static final String configKey03 = StringFormatter.format(StringDecoder.decode(new byte[]{}, 74), SecondaryStringDecoder.decode(new byte[]{}, 181));
    private static final String configKey04 = StringFormatter.format(StringDecoder.decode(new byte[]{}, 201), SecondaryStringDecoder.decode(new byte[]{}, 54));
    private static final String configKey05 = StringFormatter.format(StringDecoder.decode(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 154));
    private static final String configKey06 = StringFormatter.format(SecondaryStringDecoder.decode(new byte[]{}, 124), SecondaryStringDecoder.decode(new byte[]{}, 104));
    private static final String configKey07 = StringFormatter.format(StringDecoder.decode(new byte[]{}, 42), StringDecoder.decode(new byte[]{}, 216));
    private static final String configKey08 = StringFormatter.format(SecondaryStringDecoder.decode(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 17));
    private static final String configKey09 = StringFormatter.format(SecondaryStringDecoder.decode(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 25));
    private static final String configKey10 = StringFormatter.format(SecondaryStringDecoder.decode(new byte[]{}, 30), SecondaryStringDecoder.decode(new byte[]{}, 5));
    private static final String configKey11 = StringFormatter.format(StringDecoder.decode(new byte[]{}, 166), SecondaryStringDecoder.decode(new byte[]{}, 136));
    private static final String configKey12 = StringFormatter.format(StringDecoder.decode(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 245));
    private static final String configKey13 = StringFormatter.format(SecondaryStringDecoder.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 2));
    private static final String configKey14 = StringFormatter.format(StringDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 51));
    private static final String configKey15 = StringFormatter.format(StringDecoder.decode(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 78));
    private static final String configKey16 = StringFormatter.format(StringDecoder.decode(new byte[]{}, 249), SecondaryStringDecoder.decode(new byte[]{}, 147));

    public static void loadPlugin(Context context, @NonNull final SoLoadListener listener) {
        // Only the first call starts loading the plugin
        if (loading.get())
            return;
        loading.set(true);
        // These three strings and the map are all assigned in each ABI branch before the
        // requirement is filled, so neither branch may drop an assignment without leaving the
        // requirement incomplete.
        String urlKey;
        String pluginId;
        String pluginKey;
        HashMap<String, String> map;
        map = new HashMap<>();

        // Pick the plugin variant matching the device ABI
        if (AbiUtil.isArm64(context)) {
            // urlKey is not a download address itself; it is later passed to IdcManager.resolve,
            // which turns it into the address stored in the requirement.
            urlKey = SecondaryStringDecoder.decode(new byte[]{}, 46);
            pluginId = SecondaryStringDecoder.decode(new byte[]{}, 39);
            map.put(configKey02, StringDecoder.decode(new byte[]{}, 45));
            map.put(configKey03, SecondaryStringDecoder.decode(new byte[]{}, 109));
            map.put(configKey04, SecondaryStringDecoder.decode(new byte[]{}, 107));
            map.put(configKey01, StringDecoder.decode(new byte[]{}, 192));
            map.put(configKey05, SecondaryStringDecoder.decode(new byte[]{}, 208));
            map.put(configKey06, StringDecoder.decode(new byte[]{}, 63));
            map.put(configKey07, StringDecoder.decode(new byte[]{}, 92));
            map.put(configKey08, SecondaryStringDecoder.decode(new byte[]{}, 123));
            map.put(configKey09, StringDecoder.decode(new byte[]{}, 19));
            map.put(configKey10, StringDecoder.decode(new byte[]{}, 61));
            map.put(configKey11, SecondaryStringDecoder.decode(new byte[]{}, 183));
            map.put(configKey12, StringDecoder.decode(new byte[]{}, 55));
            map.put(configKey13, StringDecoder.decode(new byte[]{}, 2));
            map.put(configKey14, SecondaryStringDecoder.decode(new byte[]{}, 8));
            map.put(configKey15, SecondaryStringDecoder.decode(new byte[]{}, 161));
            map.put(configKey16, SecondaryStringDecoder.decode(new byte[]{}, 169));
            // The plugin key also differs per ABI, so the arm64 and other variants are kept apart
            // in the plugin framework.
            pluginKey = StringDecoder.decode(new byte[]{}, 25);
        } else {
            urlKey = StringDecoder.decode(new byte[]{}, 234);
            pluginId = SecondaryStringDecoder.decode(new byte[]{}, 18);
            map.put(configKey02, SecondaryStringDecoder.decode(new byte[]{}, 89));
            map.put(configKey03, SecondaryStringDecoder.decode(new byte[]{}, 205));
            map.put(configKey04, SecondaryStringDecoder.decode(new byte[]{}, 60));
            map.put(configKey01, SecondaryStringDecoder.decode(new byte[]{}, 111));
            map.put(configKey05, StringDecoder.decode(new byte[]{}, 95));
            map.put(configKey06, StringDecoder.decode(new byte[]{}, 183));
            map.put(configKey07, StringDecoder.decode(new byte[]{}, 231));
            map.put(configKey08, StringDecoder.decode(new byte[]{}, 60));
            map.put(configKey09, StringDecoder.decode(new byte[]{}, 243));
            map.put(configKey10, SecondaryStringDecoder.decode(new byte[]{}, 255));
            map.put(configKey11, SecondaryStringDecoder.decode(new byte[]{}, 145));
            map.put(configKey12, StringDecoder.decode(new byte[]{}, 59));
            map.put(configKey13, StringDecoder.decode(new byte[]{}, 29));
            map.put(configKey14, StringDecoder.decode(new byte[]{}, 58));
            map.put(configKey15, StringDecoder.decode(new byte[]{}, 241));
            map.put(configKey16, SecondaryStringDecoder.decode(new byte[]{}, 190));
            pluginKey = SecondaryStringDecoder.decode(new byte[]{}, 156);
        }
        // The requirement collects everything the plugin framework needs; its fields are set only
        // after the plugin loader lookup below, so the class loader can be included.
        PluginRequirement config = new PluginRequirement();

        // Looks up a plugin loader by a fixed name and logs what came back, which makes a missing
        // loader visible in debug logs.
        PluginLoader pluginLoader = SolderManager.getPluginLoader(context, StringDecoder.decode(new byte[]{}, 254));
        LogManager.debug(StringDecoder.decode(new byte[]{}, 69), new StringBuilder(StringDecoder.decode(new byte[]{}, 80)).append(pluginLoader).toString());
        // instanceof is false for null, so when no loader is found the requirement's classLoader
        // is simply left unset rather than causing a crash.
        if (pluginLoader instanceof PluginLoader)
            config.classLoader = pluginLoader.getPluginClassLoader();
        // The address is resolved at call time, so whatever IdcManager currently maps urlKey to is
        // the one used for this load.
        config.downloadUrl = IdcManager.getInstance().resolve(urlKey);
        config.enable = true;
        config.pluginId = pluginId;
        // The version string is the same for both ABI variants; only the id, keys, address and
        // library map change with the ABI.
        config.version = StringDecoder.decode(new byte[]{}, 93);
        config.soFileMap = map;
        config.pluginKey = pluginKey;
        // enable and forceLoad are set to true for every call that gets past the flag.
        config.forceLoad = true;

        // loadPlugin reports nothing itself; the listener hears about the result only through this
        // callback.
        SolderManager.loadPlugin(context, config, new PluginLoadCallback() {
            @Override
            public final void onSuccess(PluginTask pluginTask, Plugin2 plugin2) {
                // A successful load ignores the task and plugin objects and only tells the
                // listener that loading finished.
                notifyLoaded();
            }

            @Override
            public final void onFailure(PluginTask pluginTask, PluginError solderError) {
                notifyFailed(solderError);
            }

            private void notifyLoaded() {
                listener.onLoaded();
            }

            private void notifyFailed(PluginError solderError) {
                // Both the numeric code and the error object are passed on, so a listener can
                // branch on the code while still having the full error for logging.
                listener.onFailed(solderError.getCode(), solderError);
            }
        });
    }
}
