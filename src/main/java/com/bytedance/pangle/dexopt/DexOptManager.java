/*
 * Picks a dex optimization strategy from what VersionUtils reports as supported, and applies it to
 * every plugin recorded in the PluginPaths preferences. Those preferences map plugin keys to
 * Integer versions. scheduleBackgroundDexOpt submits a task that sleeps for the configured delay
 * and then calls processPending; it does this only in the main process and only when background
 * dex2oat is not switched off. An entry is removed from the preferences and marked done in
 * AssetParser only after its optimizer returns true, so failed entries remain for a later pass.
 */
package com.bytedance.pangle.dexopt;

import android.os.SystemClock;

import com.text.crypto.strings.StringDecoder;
import com.bytedance.pangle.GlobalParam;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.abi.ProcessNameUtil;
import com.bytedance.pangle.abi.TaskExecutor;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.AssetParser;
import com.bytedance.pangle.util.VersionUtils;

import java.util.Map;

/**
 * Manages and triggers dex optimization.
 */
public class DexOptManager {
    /**
     * The checks run in a fixed order, so the first supported strategy wins: command-based, then
     * installer-based, then legacy. When none is supported, the fallback optimizer does nothing
     * and returns true, which makes processPending treat every pending entry as done.
     */
    public static Optimizer createOptimizer() {
        if (VersionUtils.supportsCommandDexOpt()) {
            return new PackageDexOptimizer();
        }
        if (VersionUtils.supportsInstallerDexOpt()) {
            return new PluginInstaller();
        }
        if (VersionUtils.supportsLegacyDexOpt()) {
            return new MultiDexLoader();
        }
        return new Optimizer() {

            @Override
            public boolean optimize(final String file, final int version) {
                return true;
            }
        };
    }

    /**
     * Dex optimizing operation.
     */
    public interface Optimizer {
        /**
         * Executing dex optimizing.
         *
         * @param file      plugin key.
         * @param version   plugin version.
         * @return          whether the dex optimize success.
         */
        boolean optimize(String file, int version);
    }

    /**
     * Process pending dex files.
     */
    public static synchronized void processPending() {
        // The method is synchronized on the class, so two passes never walk and remove the same
        // entries at once. Each stored value is cast to Integer; a value of any other type throws
        // ClassCastException and ends the pass.
        final Map<String, ?> all = PluginPaths.getPreferences(Zeus.getAppApplication()).getAll();
        if (all.size() > 0) {
            for (final Map.Entry<String, ?> entry : all.entrySet()) {
                ZeusLogger.i(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 35), app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 23)+entry.getKey());
                // A fresh optimizer is created for each entry rather than once per pass.
                final Optimizer optimizer = createOptimizer();
                if (optimizer.optimize(entry.getKey(), (Integer) entry.getValue())) {
                    PluginPaths.getPreferences(Zeus.getAppApplication()).edit().remove(entry.getKey()).apply();
                    // remove 完了才改状态
                    ZeusLogger.i(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 83)+entry.getKey());
                    AssetParser.getInstance().setDexOptDone(entry.getKey(), (int) entry.getValue(), true);
                    ZeusLogger.i(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 62), app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 231)+entry.getKey());
                } else {
                    // On failure the entry is left in the preferences and not marked done, so the
                    // next pass retries it.
                    ZeusLogger.i(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 223)+entry.getKey());
                }
            }
        }
    }

    /**
     * Schedule background dex optimizing operation.
     */
    public static void scheduleBackgroundDexOpt() {
        // This record is saved on every call, including when the checks below skip scheduling.
        GlobalParam.getInstance().getReporter().saveRecord(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 100), app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 1));
        // The version checks mirror the three branches of createOptimizer, so nothing is scheduled
        // when only the do-nothing fallback would be used.
        if (!GlobalParam.getInstance().isCloseBgDex2oat() && (VersionUtils.supportsInstallerDexOpt() || VersionUtils.supportsCommandDexOpt() || VersionUtils.supportsLegacyDexOpt())) {
            // Processes other than the main one return here, so only the main process runs the
            // pending work.
            if (!ProcessNameUtil.isMainProcess(Zeus.getAppApplication())) {
                return;
            }
            GlobalParam.getInstance().getReporter().saveRecord(StringDecoder.decode(new byte[]{}, 154), app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 157));
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    GlobalParam.getInstance().getReporter().saveRecord(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 39), app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 37));
                    // SystemClock.sleep takes milliseconds and blocks the executor's thread for
                    // the whole delay before the pass starts.
                    SystemClock.sleep(GlobalParam.getInstance().getDexOptDelayTime());
                    processPending();
                }
            });
        }
    }
}
