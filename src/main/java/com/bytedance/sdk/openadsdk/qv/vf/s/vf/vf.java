package com.bytedance.sdk.openadsdk.qv.vf.s.vf;

import com.bytedance.sdk.openadsdk.kk.m.s.s;

/**
 * The host's splash interaction listener (the host hands it in through the splash ad's vf(vf)): the splash is shown,
 * clicked, or ends (1: skipped, 2: its countdown is over).
 */
public interface vf {
    void vf(s splashAd);

    void s(s splashAd);

    void vf(s splashAd, int reason);
}
