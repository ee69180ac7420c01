/*
 * Answers two questions from the device maker: whether the system reports the navigation bar as
 * hidden, and whether the maker is on a fixed list of encoded names. isNavBarHidden chooses one
 * settings key per maker by a substring match on the lower-cased Build.MANUFACTURER. It reads that
 * key with a default of 0, so a missing key counts as not hidden. ImmersiveController combines
 * both answers when it decides whether immersive mode has to be restored.
 */
package com.bytedance.sdk.openadsdk.core.playable.immersive;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.strings.codec.util.StringDecoder;

public class SystemGestureChecker {
    // Reads the vendor-specific setting that tells whether the navigation bar is hidden.
    public static boolean isNavBarHidden(Context context) {
        try {
            String oem = Build.MANUFACTURER.toLowerCase();
            // Two makers share the global hide key. For every other maker the branches below are
            // tried in order, and the first substring that matches decides.
            if (!oem.contains(StringDecoder.decode(new byte[]{}, 166)) && !oem.contains(app.text.crypto.StringDecoder.decode(new byte[]{}, 219))) {
                if (oem.contains(StringDecoder.decode(new byte[]{}, 77))) {
                    return checkSecureGestureFlag(context);
                }
                if (oem.contains(StringDecoder.decode(new byte[]{}, 222))) {
                    return checkSecureNavFlag(context);
                }
                if (oem.contains(StringDecoder.decode(new byte[]{}, 223)) || oem.contains(StringDecoder.decode(new byte[]{}, 181))) {
                    return checkGlobalNavFlag(context);
                }
                // This maker is always reported as not hidden, and no setting is read.
                if (oem.contains(StringDecoder.decode(new byte[]{}, 125))) {
                    return false;
                }
                // Makers that match none of the names fall back to the global full-screen key.
                return checkGlobalFullScreenFlag(context);
            } else {
                return checkGlobalHideFlag(context);
            }
        } catch (Throwable ignored) {
        }
        // Reached only when something inside the try throws, for example a null context or a
        // failed settings read.
        return false;
    }

    /**
     * Each reader treats any nonzero value as set; the readers differ only in the Secure or Global
     * table and in the key.
     */
    private static boolean checkSecureNavFlag(Context context) {
        return 0 != Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, 143), 0);
    }

    private static boolean checkGlobalNavFlag(Context context) {
        return 0 != Settings.Global.getInt(context.getContentResolver(), app.text.crypto.StringDecoder.decode(new byte[]{}, 98), 0);
    }

    private static boolean checkSecureGestureFlag(Context context) {
        return 0 != Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, 121), 0);
    }

    private static boolean checkGlobalFullScreenFlag(Context context) {
        return 0 != Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, 2), 0);
    }

    private static boolean checkGlobalHideFlag(Context context) {
        return 0 != Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, 72), 0);
    }

    /**
     * True if the lower-cased manufacturer contains any of six encoded names; there is no
     * try/catch around this check.
     */
    public static boolean isImmersiveVendor() {
        String oem = Build.MANUFACTURER.toLowerCase();
        return oem.contains(StringDecoder.decode(new byte[]{}, 189)) ||
                oem.contains(StringDecoder.decode(new byte[]{}, 18)) ||
                oem.contains(StringDecoder.decode(new byte[]{}, 6)) ||
                oem.contains(app.text.crypto.StringDecoder.decode(new byte[]{}, 178)) ||
                oem.contains(StringDecoder.decode(new byte[]{}, 49)) ||
                oem.contains(app.text.crypto.StringDecoder.decode(new byte[]{}, 128));
    }

}
