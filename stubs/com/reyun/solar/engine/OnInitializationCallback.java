package com.reyun.solar.engine;

/** Stand-in for the Reyun SolarEngine attribution SDK: told when initialization ends (0 = success). */
public interface OnInitializationCallback {
    void onInitializationCompleted(int code);
}
