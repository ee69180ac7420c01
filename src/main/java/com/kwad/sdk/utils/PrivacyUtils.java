package com.kwad.sdk.utils;

import java.util.Collections;
import java.util.List;

/**
 * What the host gives in place of the device's own ids and package list, for privacy; this app gives
 * none, so the SDK reads the device's own.
 */
public final class PrivacyUtils {
    private PrivacyUtils() {
    }

    public static boolean isCustomOaidEnabled() {
        return false;
    }

    public static String getCustomOaid() {
        return "";
    }

    public static boolean hasCustomInstalledPackages() {
        return false;
    }

    public static List<String> getCustomInstalledPackages() {
        return Collections.emptyList();
    }
}
