/*
 * Callback run when the ad container closes with status 1.
 */
package app.ad.nativeview;

public interface FeeInfo {
    void onClose();
}
