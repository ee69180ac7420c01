/*
 * Answers the ad plugin's download questions and takes its download actions: canInstall, canOpen,
 * canRetry, hasPermission and isEventFiltered return false, getDownloadPath returns null, and each
 * void action returns at once. The three fields are read only by their getters, and the class
 * never assigns them, so a fresh instance gives null settings, a null page config and a disabled
 * feature.
 */
package com.bytedance.sdk.openadsdk.core.adplugin;

import android.app.Activity;
import android.content.Context;
import com.ss.android.vf.vf.m.m;
import java.util.Map;
import org.json.JSONObject;

public class AdDownloadController {
    private JSONObject downloadSettings;
    private boolean featureEnabled;
    private PageConfig pageConfig;

    public boolean canInstall(m p0, com.ss.android.socialbase.downloader.uv.m p1) {
        return false;
    }

    public boolean canOpen(Object p0) {
        return false;
    }

    public boolean canRetry(m p0, com.ss.android.socialbase.downloader.uv.m p1) {
        return false;
    }

    public String getDownloadPath(boolean p0) {
        return null;
    }

    public JSONObject getDownloadSettings() {
        return downloadSettings;
    }

    public PageConfig getPageConfig() {
        return pageConfig;
    }

    public void handleDownloadExtra(JSONObject p0, String p1) {
    }

    public boolean hasPermission(Context p0, String p1) {
        return false;
    }

    public boolean isEventFiltered(String p0) {
        return false;
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public void onDownloadEvent(DownloadEvent p0, boolean p1) {
    }

    public void requestPermissions(Activity p0, String[] p1, PermissionCallback p2) {
    }

    /**
     * The callback is never called, so a caller waiting on onSuccess or onError hears neither.
     */
    public void sendRequest(int p0, String p1, Map<String,Object> p2, ResponseCallback p3) {
    }

    public void updateDownloadPath(String p0) {
    }

    public void uploadData(String p0, byte[] p1, String p2, ResponseCallback p3) {
    }
}
