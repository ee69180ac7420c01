package app.platform;

/**
 * Receives a report result.
 */
public interface ReportCallback {
    /**
     * trigger callback
     * @param data result
     */
    public void onReport(ReportData data);
}
