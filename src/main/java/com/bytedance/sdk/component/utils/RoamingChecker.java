/*
 * An interface that answers true or false for a Context and a TelephonyManager.
 */
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public interface RoamingChecker {
    boolean isRoaming(Context p0, TelephonyManager p1);
}
