/*
 * Holds a process-wide multi-process mode flag that defaults to false and is meant to be set once
 * through setMultiProcess.
 */
package com.qq.e.ads.cfg;

import com.qq.e.comm.util.GDTLogger;

import app.text.crypto.StringDecoder;

/**
 * <p>
 * 多进程模式开关
 */
public class MultiProcessFlag {
    public static boolean multiProcess = false;
    public static boolean multiProcessSet = false;

    /**
     * 是否为多进程模式，默认为false
     *
     * @return 是否允许
     */
    public static boolean isMultiProcess() {
        return multiProcess;
    }

    /**
     * 设置是否为多进程模式，只能设置一次，重复设置时仅输出警告
     *
     * @param isMultiProcess 是否允许
     */
    public static void setMultiProcess(boolean isMultiProcess) {
        // Only the first call takes effect, because multiProcessSet latches true; later calls keep
        // the first value and only log a warning.
        if (!multiProcessSet) {
            multiProcessSet = true;
            multiProcess = isMultiProcess;
        } else {
            GDTLogger.w(StringDecoder.decode(new byte[]{}, 22));
        }
    }
}
