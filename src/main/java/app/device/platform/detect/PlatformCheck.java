package app.device.platform.detect;

import android.os.Build;

import java.util.Locale;

/**
 * Which phone maker's system the device runs, as {@link app.ads.config.Registry} picks its switch by it: options
 * one to four are the four system tiers that {@link app.platform.device.rom.PlatformCheck} detects by their system
 * properties (in that class's order); any other device is known by its maker's name.
 */
public final class PlatformCheck {
    private PlatformCheck() {
    }

    public static boolean usesOptionOne() {
        return app.platform.device.rom.PlatformCheck.isLowestPriorityPlatform();
    }

    public static boolean usesOptionTwo() {
        return app.platform.device.rom.PlatformCheck.isLowPriorityPlatform();
    }

    public static boolean usesOptionThree() {
        return app.platform.device.rom.PlatformCheck.isHighPriorityPlatform();
    }

    public static boolean usesOptionFour() {
        return app.platform.device.rom.PlatformCheck.isHighestPriorityPlatform();
    }

    public static Platform currentPlatform() {
        return new Platform(Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT));
    }

    /** A device platform other than the four tiers: its key is the maker's name in lower case. */
    public static final class Platform {
        private final String key;

        Platform(String key) {
            this.key = key;
        }

        public String key() {
            return key;
        }
    }
}
