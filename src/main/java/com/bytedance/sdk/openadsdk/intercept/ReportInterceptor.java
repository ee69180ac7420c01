/*
 * Records, for one bridge request, which resource URLs a web view loads, then reports the
 * collected data. onExecute stores the action and starts an empty records array in the inherited
 * payload. dispatchMessage appends a record tagged with the callback's current load count.
 * sendResult files each intercepted URL under its MIME type in the record matching that count.
 * onFinish moves reporting onto the callback's executor, where sendReport sends the whole payload
 * as a string with its URL field.
 */
package com.bytedance.sdk.openadsdk.intercept;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.string.guard.core.StringDecoder;
import com.bytedance.sdk.component.transport.http.MediaType;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.webcache.InterceptContext;
import com.bytedance.sdk.openadsdk.webcache.ResourceRequest;

import java.util.Map;

import app.text.crypto.runtime.support.TextDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportInterceptor extends WebBridgeRequest {

    /**
     * Payload key for the records array, which onExecute creates and dispatchMessage and
     * findCurrentRecord read.
     */
    private String recordsKey = StringDecoder.decode(new byte[]{}, 208);

    public ReportInterceptor(InterceptContext callback, String data, String requestId, JSONObject extraData, String webResourceRequest, String extra) {
        super(callback, data, requestId, extraData, webResourceRequest, extra);
    }

    /**
     * Returns the first record whose integer field equals the callback's current load count, or
     * null when there is no array, no match, or an exception. Example: with a load count of 3 and
     * records tagged 2 and 3, the second record is returned.
     */
    public JSONObject findCurrentRecord() {
        try {
            int current = callback.getLoadCount().get();
            JSONArray array = payload.optJSONArray(this.recordsKey);
            if (array == null) {
                return null;
            }
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                int cacheId = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 224), -1);
                // A missing field reads as -1, which is rejected explicitly, so an untagged record
                // never matches.
                if (cacheId != -1 && cacheId == current) {
                    return jsonObject;
                }
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        return null;
    }

    @Override
    public void onFinish() {
        // sendReport runs as a task on the callback's executor rather than inline in onFinish.
        callback.runOnExecutor(new Runnable() {
            @Override
            public void run() {
                sendReport();
            }
        });
    }

    /**
     * Does nothing if the payload was never set; otherwise the whole payload, serialized, is
     * passed to the reporter together with its URL field.
     */
    public void sendReport() {
        if (payload == null) return;
        String resourceSessionId = payload.toString();

        String url = payload.optString(TextDecoder.decode(new byte[]{}, 65));
        EventReporter.getInstance().reportPlayable(resourceSessionId, url);
    }

    @Override
    public void onExecute() {
        try {
            payload.putOpt(StringDecoder.decode(new byte[]{}, 225), action);
            // Replaces any previous records array with an empty one, so each execution starts with
            // no records.
            payload.put(recordsKey, new JSONArray());
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }

    @Override
    public void dispatchMessage(String message) {
        // Tags the new record with the load count at the time the message arrives, which is what
        // findCurrentRecord later matches against.
        int current = callback.getLoadCount().get();
        JSONArray array = payload.optJSONArray(recordsKey);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, 42), current);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 239), message);
            array.put(jsonObject);
            payload.put(StringDecoder.decode(new byte[]{}, 222), array);
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }

    /**
     * The request, response, storage and send hooks do nothing here; only URLs seen through
     * sendResult are recorded.
     */
    @Override
    public void handleRequest(Context context, String requestId, ResourceRequest info, WebResourceResponse response, MediaType webResourceResponse, Map<String, Object> map) {

    }

    @Override
    public void handleResponse(Context context, String requestId, ResourceRequest info, WebResourceResponse webResourceRequest, MediaType responseInfo, Map<String, Object> params) {

    }

    @Override
    public void storeValue(String data, String key) {

    }

    @Override
    public void sendRequest(JSONObject data, String url, MediaType info, String method, String body, Map<String, String> headers, Map<String, Object> params) {

    }

    /**
     * Both checks accept every view and every request unconditionally.
     */
    @Override
    public boolean canHandleView(WebView webView) {
        return true;
    }

    @Override
    public boolean canHandleRequest(MediaType info) {
        return true;
    }

    /**
     * Adds the request URL to the current record under its MIME type, then always reports a false
     * result with no response, so interception never supplies content.
     */
    @Override
    public void sendResult(ResourceRequest webResourceRequest, WebResourceResponse info, MediaType responseInfo, ResultCallback callback) {
        Uri uri = webResourceRequest.getUri();
        if (uri != null) {
            try {
                String cacheId = uri.toString();
                String mime = StringDecoder.decode(new byte[]{}, 38);
                if (responseInfo != null && responseInfo.toString() != null) {
                    // The MIME key is trimmed and lower-cased, so " Text/HTML " and "text/html"
                    // fall into the same list.
                    mime = responseInfo.toString().trim().toLowerCase();
                }

                // Append the URL to the current record, grouped by MIME type
                JSONObject current = findCurrentRecord();
                if (current != null) {
                    JSONArray array = current.optJSONArray(mime);
                    if (array == null) {
                        array = new JSONArray();
                    }
                    array.put(cacheId);
                    // Writing the array back is required when it was newly created, since only
                    // then is it attached to the record.
                    current.putOpt(mime, array);

                } else {
                    Logger2.logMessage(TextDecoder.decode(new byte[]{}, 219), TextDecoder.decode(new byte[]{}, 58));
                }
            } catch (Exception e) {
                Logger2.logThrowable(e);
                Logger2.logFailure(TextDecoder.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 138), e);
            }
        }
        callback.onResult(false, null);
    }
}
