package com.qq.e.ads.hybrid;

/** How a hybrid (web) ad page is shown. */
public class HybridADSetting {
}
