package com.bytedance.sdk.openadsdk.kk.m.vf;

/**
 * The host's download listener for a splash ad (the host hands it in through the splash ad's vf(m)): told of each
 * download step with the total and current bytes, the file and the app name.
 */
public interface m {
    void vf();

    void vf(long total, long current, String fileName, String appName);

    void m(long total, long current, String fileName, String appName);

    void s(long total, long current, String fileName, String appName);

    void vf(long total, String fileName, String appName);

    void vf(String fileName, String appName);
}
