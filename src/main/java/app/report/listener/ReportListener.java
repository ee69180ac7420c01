package app.report.listener;

/** Told when a floating popup (by its tag) should show, hide or go away. */
public interface ReportListener {
    /** The popup with this tag shows its content again. */
    void onNameReady(String name);

    /** The popup with this tag hides its content. */
    void onPathReady(String path);

    /** The popup with this tag is dismissed and forgotten. */
    void onSourceReady(String source);
}
