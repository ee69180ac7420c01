package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/** Told what happens to a self-rendered ad once it is bound to the app's views. */
public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
