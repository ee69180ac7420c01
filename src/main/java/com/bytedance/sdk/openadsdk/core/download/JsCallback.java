package com.bytedance.sdk.openadsdk.core.download;

import android.content.Context;
import org.json.JSONObject;

public interface JsCallback {
    void cancelDownload(JSONObject p0);

    void clearPending();

    void handleDownload(Context p0, JSONObject p1, String p2, int p3, boolean p4, boolean p5);

    void handleAction(Context p0, JSONObject p1, String p2, String p3);

    void pauseAll();

    void release();

    void resumeDownload(JSONObject p0);

    void setAutoStart(boolean p0);

    void setHandlerPaused(String p0, boolean p1);

    void setPaused(boolean p0);
}
