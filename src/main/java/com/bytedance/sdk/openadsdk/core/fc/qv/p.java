/*
 * Adapts the ad SDK to the download library's AdDownloadController, mostly by handing each
 * callback to an SDK helper. canRetry and canOpen share one path: they look up the ad's stored
 * JSON by model id, walk nested objects under decoded keys to collect extra values, and pass these
 * with the model's fields to x().vf for the decision. onDownloadEvent first checks the event's
 * extra data in vf and only then queues a report task. getDownloadSettings adjusts the helper's
 * settings JSON before returning it.
 */
package com.bytedance.sdk.openadsdk.core.fc.qv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.app.text.crypto.StringDecoder;
import com.bytedance.sdk.openadsdk.core.b_2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.render.AdDownloadHelper;
import com.bytedance.sdk.openadsdk.core.if__2;
import com.bytedance.sdk.openadsdk.core.device2.sf;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.openadsdk.core.adplugin.AdDownloadController;
import com.bytedance.sdk.openadsdk.core.adplugin.AdEventUtils;
import com.bytedance.sdk.openadsdk.core.adplugin.DialogBuilder;
import com.bytedance.sdk.openadsdk.core.adplugin.DownloadEvent;
import com.bytedance.sdk.openadsdk.core.adplugin.PageConfig;
import com.bytedance.sdk.openadsdk.core.adplugin.PermissionCallback;
import com.bytedance.sdk.openadsdk.core.adplugin.ResponseCallback;
import com.bytedance.sdk.openadsdk.core.feedcache.monitor.reporting.ReportData;
import com.bytedance.sdk.openadsdk.core.permission.PermissionManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import strings.obfuscation.codec.cipher.StringCipher;

import org.json.JSONObject;

public class p implements AdDownloadController {

    /**
     * The constructor is private, so instances come only from qv(), which builds a new one on
     * every call.
     */
    private p() {
    }

    public static AdDownloadController qv() {
        return new p();
    }

    @Override
    public PageConfig getPageConfig() {
        // Always returns null, so no page configuration is supplied.
        return null;
    }

    @Override
    public boolean canInstall(com.ss.android.vf.vf.m.m downloadModel, com.ss.android.socialbase.downloader.uv.m downloadInfo) {
        // Both arguments are ignored and every download may install.
        return true;
    }


    @Override
    public boolean isFeatureEnabled() {
        // Read from b_2.kk() on each call rather than cached.
        return b_2.kk().vf();
    }

    @Override
    public void updateDownloadPath(String str) {
        // The path is not stored; a non-empty value deletes the file at that path through
        // FileUtils, and null or empty does nothing.
        if (!TextUtils.isEmpty(str)) {
            FileUtils.deleteFile(new File(str));
        }
    }


    @Override
    public void handleDownloadExtra(JSONObject jSONObject, String str) {
        // Without the nested object under this decoded key the method returns at once.
        JSONObject optJSONObject = jSONObject.optJSONObject(StringCipher.decode(new byte[]{}, 30));

        if (optJSONObject == null) {
            return;
        }
        // Also gated by sf.vf(), so when it is false the report data is never parsed.
        if(!sf.vf()) return;

        // fromJson may yield null, and the ad info inside may also be null; either ends the call
        // without a click.
        ReportData reportData = ReportData.fromJson(optJSONObject);
        if (reportData == null) {
            return;
        }
        AdInfo4 adInfo = reportData.adInfo;
        if (adInfo == null) {
            return;
        }
        AdDownloadHelper.processDownloadClick(str, adInfo);
    }

    @Override
    public boolean canRetry(com.ss.android.vf.vf.m.m downloadModel, com.ss.android.socialbase.downloader.uv.m downloadInfo) {
        // Missing model or info means no retry.
        if (downloadModel == null || downloadInfo == null) {
            return false;
        }
        String name = downloadModel.yq();
        String uri = downloadModel.i();
        String path = downloadModel.ei();
        String filename = downloadModel.f();
        String md5 = downloadInfo.g();
        long modelId = downloadModel.qv();
        int downloadId = downloadInfo.uv();

        // The ad's stored metadata is fetched by model id; a null result just leaves the defaults
        // below.
        JSONObject jSONObject = com.ss.android.downloadlib.addownload.s.x.vf().qv(modelId).uv();
        // These defaults survive any missing nested object, e.g. with no link object logExtraInt
        // stays 0 and host stays null.
        int logExtraInt = 0;
        String logExtra = null, host = null;

        if (jSONObject != null) {
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 200));
            if (optJSONObject != null) {
                logExtra = optJSONObject.optString(StringDecoder.decode(new byte[]{}, 202));
                JSONObject link = optJSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 56));
                if (link != null) {
                    JSONObject linkMode = link.optJSONObject(StringDecoder.decode(new byte[]{}, 160));
                    if (linkMode != null) {
                        logExtraInt = linkMode.optInt(StringCipher.decode(new byte[]{}, 193), 0);
                    }
                    host = link.optString(StringDecoder.decode(new byte[]{}, 248));
                }

                // The link object's value replaces the name only when the model's own name is null
                // or empty.
                if (TextUtils.isEmpty(name) && link != null) {
                    name = link.optString(StringCipher.decode(new byte[]{}, 111));
                }
            }
        }
        // The decision is delegated with nine values, including the download id and md5 that
        // canOpen does not pass.
        return new com.bytedance.sdk.openadsdk.core.fc.x().vf(path, uri, filename, downloadId, name, md5, logExtraInt, logExtra, host);
    }


    @Override
    public JSONObject getDownloadSettings() {
        // The helper's object is changed in place and returned.
        JSONObject settingsJSON = AdDownloadHelper.getSettingsJson();
        try {
            // When if__2.s().i() is false, a decoded key is forced to 0.
            if (!if__2.s().i()) {
                settingsJSON.put(StringDecoder.decode(new byte[]{}, 254), 0);
            }
            // optInt gives -1 when the key is absent, so a missing entry (or a stored -1) triggers
            // the fill from if__2.s().zh().
            if (settingsJSON.optInt(StringDecoder.decode(new byte[]{}, 5), -1) == -1) {
                settingsJSON.put(StringDecoder.decode(new byte[]{}, 231), if__2.s().zh());
            }
        } catch (Exception e) {
        }
        // A failure in either put is swallowed, so the object may come back with only the first
        // change applied.
        return settingsJSON;
    }

    @Override
    public String getDownloadPath(boolean str) {
        // The flag is passed straight through to the helper.
        return AdDownloadHelper.getDownloadDirectory(str);
    }


    @Override
    public void requestPermissions(Activity activity, String[] strArr, PermissionCallback permissionCallback) {
        // Permission requests are handed to n.vf with the same arguments.
        n.vf(activity, strArr, permissionCallback);
    }


    @Override
    public boolean hasPermission(Context context, String str) {
        // Answered by the shared PermissionManager instance.
        return PermissionManager.getInstance().isGranted(context, str);
    }


    @Override
    public void sendRequest(int i, String str, Map<String, Object> map, ResponseCallback disposableCall) {
        // Network requests go through b.vf unchanged.
        b.vf(i, str, map, disposableCall);
    }


    @Override
    public void uploadData(String str, byte[] bArr, String str2, ResponseCallback disposableCall) {
        // Uses the same b.vf family as sendRequest, with 0 supplied for the extra int argument.
        b.vf(str, bArr, str2, 0, disposableCall);
    }



    @Override
    public AlertDialog showDialog(Activity activity, boolean z, DialogBuilder dialogCreateParams) {
        // This overload returns the dialog built by fc.vf; the weak-reference overload below
        // returns nothing.
        return fc.vf(activity, z, dialogCreateParams);
    }

    @Override
    public void showDialog(WeakReference<Context> weakReference, boolean z, DialogBuilder dialogCreateParams) {
        fc.vf(weakReference, z, dialogCreateParams);
    }


    @Override
    public boolean isEventFiltered(String str) {
        // An event name is filtered when AdEventUtils finds its marker in it.
        return AdEventUtils.containsMarker(str);
    }


    @Override
    public void onDownloadEvent(DownloadEvent downloadEvent, boolean z) {
        // Events whose extra data fails the structure check are dropped without any report.
        if (!vf(downloadEvent)) {
            return;
        }

        try {
            // The report runs on TaskExecutor with argument 5; any throwable from creating or
            // submitting the task is swallowed so this callback never throws.
            TaskExecutor.execute(AdEventUtils.ReportTask.create(downloadEvent, z), 5);
        } catch (Throwable th) {
        }
    }






    @Override
    public boolean canOpen(com.ss.android.vf.vf.m.m downloadModel) {
        // Same metadata walk as canRetry, but the result is decided without md5 or download id.
        if (downloadModel != null) {
            String name = downloadModel.yq();
            String uri = downloadModel.i();
            String path = downloadModel.ei();
            String filename = downloadModel.f();
            long modelId = downloadModel.qv();

            JSONObject jSONObject = com.ss.android.downloadlib.addownload.s.x.vf().qv(modelId).uv();
            int logExtraInt = 0;
            String logExtra = null, host = null;

            if (jSONObject != null) {
                JSONObject optJSONObject = jSONObject.optJSONObject(StringCipher.decode(new byte[]{}, 9));
                if (optJSONObject != null) {
                    logExtra = optJSONObject.optString(StringDecoder.decode(new byte[]{}, 127));
                    JSONObject link = optJSONObject.optJSONObject(StringCipher.decode(new byte[]{}, 201));
                    if (link != null) {
                        JSONObject linkMode = link.optJSONObject(StringCipher.decode(new byte[]{}, 45));
                        if (linkMode != null) {
                            logExtraInt = linkMode.optInt(StringDecoder.decode(new byte[]{}, 254), 0);
                        }
                        host = link.optString(StringCipher.decode(new byte[]{}, 164));
                    }

                    if (TextUtils.isEmpty(name) && link != null) {
                        name = link.optString(StringDecoder.decode(new byte[]{}, 229));
                    }
                }
            }

            return new com.bytedance.sdk.openadsdk.core.fc.x().vf(path, uri, filename, name, logExtraInt, logExtra, host);
        }
        // Unlike canRetry, a null model yields true.
        return true;
    }

    // True when the event's extra string parses as JSON holding the expected nested object.
    private boolean vf(DownloadEvent downloadEvent) {
        if (downloadEvent == null) {
            return false;
        }

        JSONObject extraObject = downloadEvent.getExtraJson();
        if (extraObject == null) {
            return false;
        }

        // optString returns an empty string for a missing key, so the empty check covers absence
        // too.
        String extra = extraObject.optString(StringDecoder.decode(new byte[]{}, 105));
        if (TextUtils.isEmpty(extra)) {
            return false;
        }

        JSONObject jSONObject = null;
        // Malformed JSON throws here and is caught, giving false instead of an exception.
        try {
            JSONObject jSONObject2 = new JSONObject(extra);
            jSONObject = jSONObject2.optJSONObject(StringDecoder.decode(new byte[]{}, 239));
        } catch (Throwable th) {
            return false;
        }

        // Only the presence of the nested object matters; its contents are discarded.
        return jSONObject != null;
    }
}
