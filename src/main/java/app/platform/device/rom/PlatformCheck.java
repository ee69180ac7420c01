package app.platform.device.rom;

import android.text.TextUtils;

import app.resources.SystemPropertyReader;

/**
 * Which tier of phone maker's system the device runs, for {@link SystemPropertyReader#resolveDeviceChannel()}:
 * a later tier wins. A tier is present when its system property ({@link SystemPropertyReader}'s PROP_KEY_A
 * to PROP_KEY_D, in tier order; hidden strings) has a value on the device.
 */
public final class PlatformCheck {
    private static final SystemPropertyReader READER = new SystemPropertyReader();

    private PlatformCheck() {
    }

    private static boolean hasProperty(String key) {
        return !TextUtils.isEmpty(READER.getSystemProperty(key));
    }

    public static boolean isLowestPriorityPlatform() {
        return hasProperty(SystemPropertyReader.PROP_KEY_A);
    }

    public static boolean isLowPriorityPlatform() {
        return hasProperty(SystemPropertyReader.PROP_KEY_B);
    }

    public static boolean isHighPriorityPlatform() {
        return hasProperty(SystemPropertyReader.PROP_KEY_C);
    }

    public static boolean isHighestPriorityPlatform() {
        return hasProperty(SystemPropertyReader.PROP_KEY_D);
    }
}
