package app.stats;

/** The settings that {@link Registry#init} starts the SDK host with. */
public final class FeeInfo {
    private final boolean loggingEnabled;
    private final boolean adsEnabled;

    public FeeInfo(boolean loggingEnabled, boolean adsEnabled) {
        this.loggingEnabled = loggingEnabled;
        this.adsEnabled = adsEnabled;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }
}
