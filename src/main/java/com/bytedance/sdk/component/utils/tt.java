/*
 * Its static m takes a Context and a String and returns at once.
 */
package com.bytedance.sdk.component.utils;

import android.content.Context;

public class tt {
    public static void m(Context p0, String p1) {
    }
}
