package com.bytedance.adsdk.ugeno.animation;

/** Follows a tree through creation and data binding, and its root view's animation state. */
public interface LayerParser {
    void onCreateStart();

    void onCreateEnd();

    void onBindStart();

    void onMessage(ViewMessage message);

    void start();

    void stop();

    void onFocusChanged(boolean gainFocus);
}
