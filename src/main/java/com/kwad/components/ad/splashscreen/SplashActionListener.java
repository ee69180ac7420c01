package com.kwad.components.ad.splashscreen;

/**
 * A splash presenter told by its {@link SplashPageController} as the splash plays: when to show its shake
 * view, to start and stop the shake sensor, and its texts.
 */
public interface SplashActionListener {
    void showShakeView();

    void registerSensor();

    void startSensor();

    void stopSensor();

    void startAnimations();

    void onAdShow();

    void onStatusChanged(int status);

    void updateSubText(int type, String text);
}
