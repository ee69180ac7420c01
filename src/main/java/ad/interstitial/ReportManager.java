package ad.interstitial;

import android.util.SparseArray;

import ad.adapter.AdData;

/**
 * Keeps what the GDT agents learn about a loaded ad (the download page of its app, its price) until the
 * ad is shown, and reports it then as the ad's record event.
 */
public final class ReportManager {
    public static final String EVENT_RECORD = "record";

    private static final SparseArray<String> RECORDS = new SparseArray<>();

    private ReportManager() {
    }

    public static synchronized void collectRecord(AdData adData, String apkInfoUrl, String price) {
        RECORDS.put(adData.getId(), (apkInfoUrl != null ? apkInfoUrl : "") + "|" + price);
    }

    /** Reports the ad's record, once, when it was collected. */
    public static synchronized void uploadRecords(AdData adData) {
        String record = RECORDS.get(adData.getId());
        if (record == null) {
            return;
        }
        RECORDS.remove(adData.getId());
        AdData.reportEvent(adData.getAdUnitId(), EVENT_RECORD, record);
    }
}
