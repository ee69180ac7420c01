package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/** Told what happens to a splash ad. */
public interface SplashADListener {
    void onADLoaded(long expireTimestamp);

    void onNoAD(AdError error);

    void onADPresent();

    void onADExposure();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADDismissed();
}
