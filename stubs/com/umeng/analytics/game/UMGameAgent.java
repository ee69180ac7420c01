package com.umeng.analytics.game;

import android.util.Log;

/**
 * Stand-in for Umeng's game analytics agent (the game SDK is not served by Maven Central; the common SDK
 * is the real package). There is no game analytics service here: each call goes to the Android log.
 */
public final class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    private UMGameAgent() {
    }

    public static void bonus(String item, int count, double price, int source) {
        Log.i(TAG, "bonus " + item + " x" + count + " at " + price + " from " + source);
    }

    public static void bonus(double coin, int source) {
        Log.i(TAG, "bonus " + coin + " from " + source);
    }

    public static void buy(String item, int count, double price) {
        Log.i(TAG, "buy " + item + " x" + count + " at " + price);
    }

    public static void use(String item, int count, double price) {
        Log.i(TAG, "use " + item + " x" + count + " at " + price);
    }

    public static void pay(double cash, String item, int count, double price, int source) {
        Log.i(TAG, "pay " + cash + " for " + item + " x" + count + " at " + price + " by " + source);
    }

    public static void pay(double cash, double coin, int source) {
        Log.i(TAG, "pay " + cash + " for " + coin + " by " + source);
    }

    public static void startLevel(String level) {
        Log.i(TAG, "start level " + level);
    }

    public static void finishLevel(String level) {
        Log.i(TAG, "finish level " + level);
    }

    public static void failLevel(String level) {
        Log.i(TAG, "fail level " + level);
    }

    public static void setPlayerLevel(int level) {
        Log.i(TAG, "player level " + level);
    }
}
