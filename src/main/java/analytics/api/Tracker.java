package analytics.api;

/** Follows the app's life for {@link Analytics}: the watched activity, foreground, background and exit. */
public interface Tracker {
    void onMatchedActivity();

    void onForeground();

    void onBackground();

    void onExit();
}
