package app.stats;

/** What made {@link SdkManager} report a state: the SDK host started, the app came up, or a sync. */
public enum StatsEvent {
    STARTED,
    APP,
    SYNC
}
