/*
 * Starts block monitoring once from a configuration string. initMonitor queues a Task on
 * TaskExecutor, and that task parses the string with parseConfig, logs the result and hands its
 * MonitorConfig to BlockMonitor.startMonitor before setting hasInit, so later tasks return early.
 * parseConfig never returns null: when the string is empty or cannot be parsed it falls back to
 * default params whose threshold is 5.
 */
package com.kwad.sdk.crash.online.monitor;

import android.text.TextUtils;

import app.text.crypto.string.decode.StringDecoder;

import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.crash.online.monitor.block.BlockMonitor;
import com.kwad.sdk.crash.online.monitor.config.CrashMonitorParams;
import com.kwad.sdk.crash.online.monitor.config.MonitorConfig;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;
import com.text.codec.util.TextDecoder;

import org.json.JSONObject;

/**
 * 初始化CrashMonitor模块获取配置信息
 */
public final class CrashMonitorInit {
    /**
     * Set only after startMonitor returns, so a task that throws before that point leaves it false
     * and a later initMonitor call tries again; volatile so tasks on other threads see it.
     */
    private static volatile boolean hasInit = false;

    /**
     * Gives a non-null monitorConfig with threshold 5; every other field keeps its Java default.
     */
    private static CrashMonitorParams createDefaultConfig() {
        CrashMonitorParams monitorParams = new CrashMonitorParams();
        monitorParams.monitorConfig = new MonitorConfig();
        monitorParams.monitorConfig.threshold = 5;
        return monitorParams;
    }

    public static void initMonitor(final String config) {
        TaskExecutor.execute(new Task() {
            @Override
            public final void doTask() {
                if (hasInit) {
                    return;
                }
                LogManager.debug(TextDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 55) + config);
                CrashMonitorParams monitorParams = parseConfig(config);
                //初始化完成的配置数据
                LogManager.debug(TextDecoder.decode(new byte[]{}, 251), monitorParams.toJson().toString());
                //开始检测
                BlockMonitor.startMonitor(monitorParams.monitorConfig);
                hasInit = true;
            }
        });
    }

    public static CrashMonitorParams parseConfig(String config) {
        // TextUtils.isEmpty treats null the same as "", so both cases take the default.
        if (TextUtils.isEmpty(config)) {
            return createDefaultConfig();
        }
        try {
            JSONObject jsonObject = new JSONObject(config);
            CrashMonitorParams monitorParams = new CrashMonitorParams();
            monitorParams.parseJson(jsonObject);
            return monitorParams;
        } catch (Exception e) {
            LogManager.warnThrowable(StringDecoder.decode(new byte[]{}, 1), e);
            return createDefaultConfig();
        }
    }
}
