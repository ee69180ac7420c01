package app.platform.device.rom;

import android.os.Build;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;

/**
 * Which tier of phone maker's system the device runs, for {@link app.resources.SystemPropertyReader}: a later
 * tier wins. The makers of each tier are named nowhere in the code (they are hidden strings), so none is
 * listed here and every check answers for the device's maker against an empty list.
 */
public final class PlatformCheck {
    private static final Set<String> LOWEST = Collections.emptySet();
    private static final Set<String> LOW = Collections.emptySet();
    private static final Set<String> HIGH = Collections.emptySet();
    private static final Set<String> HIGHEST = Collections.emptySet();

    private PlatformCheck() {
    }

    private static String maker() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    public static boolean isLowestPriorityPlatform() {
        return LOWEST.contains(maker());
    }

    public static boolean isLowPriorityPlatform() {
        return LOW.contains(maker());
    }

    public static boolean isHighPriorityPlatform() {
        return HIGH.contains(maker());
    }

    public static boolean isHighestPriorityPlatform() {
        return HIGHEST.contains(maker());
    }
}
