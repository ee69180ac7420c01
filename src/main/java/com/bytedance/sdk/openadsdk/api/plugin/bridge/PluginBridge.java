/*
 * Runs integer-coded plugin commands against the Zeus plugin framework and PluginManager. apply
 * casts its argument and hands it to handleCommand, which wraps the SparseArray into a ValueSet,
 * reads the command code under key -99999987 and, for most commands, uses the string at key 0 as
 * the plugin package name. Results come back as a plain object (class loader, Boolean, String,
 * version or JSON config), as null, or as a new SparseArray holding 4 under key 10000 for the
 * commands that leave the switch through break.
 */
package com.bytedance.sdk.openadsdk.api.plugin.bridge;

import android.text.TextUtils;
import android.util.SparseArray;

import com.codec.strings.text.StringDecoder;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.TTPluginListener;
import com.bytedance.sdk.openadsdk.api.plugin.PluginManager;

import java.util.function.Function;

import app.result.impl.value.proto.builder.OpenListener;

public final class PluginBridge implements Function {

    /**
     * volatile so that a thread taking the unsynchronized fast path in getInstance sees a fully
     * constructed object.
     */
    private static volatile PluginBridge INSTANCE;

    public static PluginBridge getInstance() {
        if (INSTANCE == null) {
            synchronized (PluginBridge.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PluginBridge();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        // A non-SparseArray argument fails here with ClassCastException; a null one reaches
        // handleCommand and yields null.
        return handleCommand((SparseArray) o);
    }

    /**
     * Returns null when obj is null, its key-0 package name is empty, or Zeus has no plugin for
     * that name.
     */
    private Plugin getPlugin(ValueSet obj) {
        String packageName;
        Plugin plugin = null;
        if (obj != null) {
            packageName = obj.stringValue(0);
            if (!TextUtils.isEmpty(packageName)) {
                plugin = com.bytedance.pangle.Zeus.getPlugin(packageName);
            }
        }
        return plugin;
    }

    public Object handleCommand(SparseArray<Object> args) {
        String packageName;
        Plugin plugin;
        if (args == null) {
            return null;
        }
        ValueSet build = OpenListener.wrap(args).build();
        // Unlisted codes go to default and return null.
        switch (build.intValue(-99999987)) {
            // Does no work and falls through to the status array built after the switch.
            case -99999986:
                break;
            case 4:
                plugin = getPlugin(build);
                return plugin != null ? plugin.mClassLoader : null;
            case 5:
                return com.bytedance.pangle.Zeus.loadPlugin(build.stringValue(0));
            case 6:
                return Boolean.valueOf(com.bytedance.pangle.Zeus.isPluginInstalled(build.stringValue(0)));
            case 7:
                return Boolean.valueOf(com.bytedance.pangle.Zeus.isPluginLoaded(build.stringValue(0)));
            case 8:
                // info stays empty if the package name is empty, so the decoded constant below is
                // returned.
                String info = "";
                packageName = build.stringValue(0);
                if (!TextUtils.isEmpty(packageName)) {
                    info = PluginManager.queryPluginInfo(packageName);
                    if (TextUtils.isEmpty(info)) {
                        // The fallback query runs only when the primary query gives an empty
                        // string.
                        info = PluginManager.queryPluginInfoFallback(packageName);
                    }
                }
                return TextUtils.isEmpty(info) ? StringDecoder.decode(new byte[]{}, 75) : info;
            case 13:
                plugin = getPlugin(build);
                if (plugin != null) {
                    return plugin.getJsonConfig();
                }
                // A missing plugin leaves the switch, so the caller gets the status array rather
                // than null.
                break;
            case 100:
                com.bytedance.pangle.Zeus.unInstallPlugin(build.stringValue(0));
                return null;
            // Codes 101, 102 and 103 all return the plugin version, or null when no plugin is
            // found.
            case 101:
                plugin = getPlugin(build);
                return plugin != null ? plugin.getVersion() : null;
            case 102:
                plugin = getPlugin(build);
                return plugin != null ? plugin.getVersion() : null;
            case 103:
                plugin = getPlugin(build);
                return plugin != null ? plugin.getVersion() : null;
            // Codes 104 and 105 give the same answers as 7 and 6.
            case 104:
                return Boolean.valueOf(com.bytedance.pangle.Zeus.isPluginLoaded(build.stringValue(0)));
            case 105:
                return Boolean.valueOf(com.bytedance.pangle.Zeus.isPluginInstalled(build.stringValue(0)));
            case 106:
                TTPluginListener listener = build.objectValue(0, TTPluginListener.class);
                // A null listener is skipped; a non-null one goes to the PluginManager built from
                // the application context.
                if (listener != null) {
                    PluginManager.getInstance(TTAppContextHolder.getContext()).addPluginListener(listener);
                }
                return null;
            default:
                return null;
        }
        // Status reply for the break cases (-99999986, and 13 without a plugin): key 10000 set to
        // 4.
        app.result.impl.ValueSetBuilder open = OpenListener.create();
        open.set(10000, 4);
        return open.build().sparseArray();
    }
}
