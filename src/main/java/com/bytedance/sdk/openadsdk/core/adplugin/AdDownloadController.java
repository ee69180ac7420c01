package com.bytedance.sdk.openadsdk.core.adplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import com.ss.android.vf.vf.m.m;
import java.lang.ref.WeakReference;
import java.util.Map;
import org.json.JSONObject;

/** The SDK's side of the app downloader (its host config): fc/qv/p answers it. */
public interface AdDownloadController {
    boolean canInstall(m model, com.ss.android.socialbase.downloader.uv.m info);

    boolean canOpen(m model);

    boolean canRetry(m model, com.ss.android.socialbase.downloader.uv.m info);

    String getDownloadPath(boolean restricted);

    JSONObject getDownloadSettings();

    PageConfig getPageConfig();

    void handleDownloadExtra(JSONObject extra, String packageName);

    boolean hasPermission(Context context, String permission);

    boolean isEventFiltered(String event);

    boolean isFeatureEnabled();

    void onDownloadEvent(DownloadEvent event, boolean skipSending);

    void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback);

    void sendRequest(int method, String url, Map<String, Object> params, ResponseCallback callback);

    AlertDialog showDialog(Activity activity, boolean cancelable, DialogBuilder builder);

    void showDialog(WeakReference<Context> contextRef, boolean cancelable, DialogBuilder builder);

    void updateDownloadPath(String path);

    void uploadData(String url, byte[] data, String contentType, ResponseCallback callback);
}
