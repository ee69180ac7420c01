package app.service.bridge;

import kotlin.jvm.JvmStatic;

public interface FeatureFlags {

    Defaults DEFAULTS = Defaults.INSTANCE;

    // Companion holder for the default flags
    public static final class Defaults {
        public static final Defaults INSTANCE = new Defaults();

        private static final FeatureFlags defaultFlags = new NoOp();

        // Private constructor prevents instantiation
        private Defaults() {}

        public final FeatureFlags getDefaultFlags() {
            return defaultFlags;
        }

        @JvmStatic
        public static void warmUp() {
        }

        // No-op implementation of FeatureFlags
        public static final class NoOp implements FeatureFlags {
            @Override
            public long getFlag(
                    int featureFlag
            ) {
                return 0L;
            }
        }
    }

    /**
     * Get the long flag value of a feature flag.
     *
     * @param featureFlag the feature flag to check
     *
     * @return the value of the feature flag.
     */
    long getFlag(int featureFlag);

    // Static method to get the default flags
    public static FeatureFlags getInstance() {
        return DEFAULTS.getDefaultFlags();
    }

}
