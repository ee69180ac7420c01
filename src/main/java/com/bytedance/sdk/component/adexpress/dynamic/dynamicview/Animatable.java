package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

/** A node animation a widget starts when it shows and stops when it goes. */
public interface Animatable {
    void start();

    void stop();
}
