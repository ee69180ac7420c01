package com.bytedance.sdk.openadsdk.core.device2;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.cache.HttpCall;
import com.bytedance.sdk.component.transport.http.Interceptor2;

import org.json.JSONObject;

/** A JSON POST to one of the SDK's servers (the device report, the page error batch), with query parameters. */
public class JsonSender extends HttpCall {

    public JsonSender(Interceptor2 client) {
        super(client);
    }

    /** Adds a query parameter to the request's URL (set the URL first). */
    public void setParam(String name, String value) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(requestUrl)) {
            return;
        }
        setUrl(Uri.parse(requestUrl).buildUpon().appendQueryParameter(name, value == null ? "" : value).build().toString());
    }

    /** The body, and the tag the request is logged and cancelled under. */
    public void setJsonBody(JSONObject body, String tag) {
        setJsonBody(body);
        setTag(tag);
    }
}
