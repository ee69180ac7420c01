package com.qq.e.ads.hybrid;

import com.qq.e.comm.util.AdError;

/** Told why a hybrid (web) ad page failed. */
public interface HybridADListener {
    void onError(AdError error);
}
