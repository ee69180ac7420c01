// Stand-in for the ad SDK's wrapper of the vendor OAID SDK (MSA "miit mdid"; this file and its twin cover two API generations), which
// no registry serves and which needs the phone vendor's id service: it reports the SDK as absent, so
// OaidManager keeps the OAID it read from the vendor services directly (or none).
package com.kwad.sdk.oaid;

import android.content.Context;

import androidx.annotation.Nullable;

public final class OADIDSDKHelper {
    private OADIDSDKHelper() {
    }

    public interface OnOaidCallback {
        void onOaidLoaded(@Nullable String oaid);
    }

    /** Whether the vendor OAID SDK is bundled: never here. */
    public static boolean isSupport() {
        return false;
    }

    /** Without the SDK there is no OAID to hand over. */
    public static void getOAId(Context context, OnOaidCallback callback) {
        callback.onOaidLoaded(null);
    }
}
