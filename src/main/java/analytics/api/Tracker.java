package analytics.api;

/** An attribution tracker that Analytics tells of the app's state: its matched page, foreground, background and exit. */
public interface Tracker {
    void onMatchedActivity();

    void onForeground();

    void onBackground();

    void onExit();
}
