package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.content.Intent;

public interface NetworkMonitor {
    static void register(Object p0, Context p1) {
        
    }

    public static class Listener {
        public void onChanged(Context p0, Intent p1, boolean p2, int p3) {
        }
    }
}
