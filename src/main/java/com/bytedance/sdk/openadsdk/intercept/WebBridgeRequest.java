/*
 * Builds the JSON payload for a request exchanged with a web page and defines the hooks that
 * concrete request types implement. The constructor fills the payload with identity, time, device
 * and SDK fields, choosing some fields by the runtime subclass, and then calls storeValue with the
 * page URL and action. execute forwards to onExecute, and the remaining request, response and
 * result hooks are abstract. The loaded and cancelled flags start false and are shared state for
 * subclasses.
 */
package com.bytedance.sdk.openadsdk.intercept;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.transport.http.MediaType;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.appinfo.AppInfo;
import com.bytedance.sdk.openadsdk.webcache.InterceptContext;
import com.bytedance.sdk.openadsdk.webcache.ResourceRequest;
import com.text.codec.common.TextDecoder;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.text.crypto.codec.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebBridgeRequest {
   public InterceptContext callback;
   /**
    * AtomicBoolean lets one thread set these flags and another read them without extra locking.
    */
   public AtomicBoolean loaded = new AtomicBoolean(false);
   public AtomicBoolean cancelled = new AtomicBoolean(false);
   public JSONObject payload;
   /**
    * The empty default is always replaced by the constructor argument, which may itself be null.
    */
   public String requestId = "";
   public String action;
   public String pageUrl;

   /**
    * The subclass work runs synchronously on the caller's thread.
    */
   public void execute() {
      this.onExecute();
   }

   public abstract void onFinish();

   public abstract void handleResponse(Context context, String url, ResourceRequest request, WebResourceResponse response, MediaType contentType, Map<String, Object> extras);

   public abstract void onExecute();

   public abstract void handleRequest(Context context, String url, ResourceRequest request, WebResourceResponse response, MediaType contentType, Map<String, Object> extras);

   public abstract void sendResult(ResourceRequest request, WebResourceResponse response, MediaType contentType, ResultCallback resultCallback);

   public abstract void dispatchMessage(String message);

   public abstract void storeValue(String key, String value);

   public abstract void sendRequest(JSONObject data, String url, MediaType contentType, String method, String body, Map<String, String> headers, Map<String, Object> extras);

   public abstract boolean canHandleView(WebView webView);

   public abstract boolean canHandleRequest(MediaType contentType);

   /**
    * The payload is always a new object. data is read only in the ReportInterceptor branch, so it
    * must be non-null there: a null would throw NullPointerException, which the JSONException
    * handler does not catch.
    */
   public WebBridgeRequest(InterceptContext callback, String pageUrl, String action, JSONObject data, String functionName, String requestId) {
      this.callback = callback;
      this.pageUrl = pageUrl;
      this.requestId = requestId;
      this.action = action;
      this.payload = new JSONObject();

      try {
         // The runtime subclass decides which extra fields go in. WebResourceCache adds the
         // function name, a fixed value and a timestamp. ReportInterceptor adds a timestamp and
         // two strings taken from data. Any other subclass gets only the common fields below.
         if (this instanceof WebResourceCache) {
            this.payload.putOpt(StringDecoder.decode(new byte[]{}, 17), functionName);
            this.payload.putOpt(TextDecoder.decode(new byte[]{}, 95), StringDecoder.decode(new byte[]{}, 117));
            // Whole seconds via integer division, for example 12,345 ms gives 12.
            this.payload.putOpt(TextDecoder.decode(new byte[]{}, 23), System.currentTimeMillis() / 1000L);
         } else if (this instanceof ReportInterceptor) {
            this.payload.putOpt(StringDecoder.decode(new byte[]{}, 62), System.currentTimeMillis() / 1000L);
            // optString yields an empty string for a missing key, so absent input fields become ""
            // instead of failing.
            this.payload.putOpt(StringDecoder.decode(new byte[]{}, 248), data.optString(TextDecoder.decode(new byte[]{}, 181)));
            this.payload.putOpt(StringDecoder.decode(new byte[]{}, 99), data.optString(TextDecoder.decode(new byte[]{}, 188)));
         }

         // The remaining fields are added for every subclass. putOpt skips a null value, so a null
         // pageUrl or requestId is simply left out.
         this.payload.putOpt(TextDecoder.decode(new byte[]{}, 108), pageUrl);
         this.payload.putOpt(TextDecoder.decode(new byte[]{}, 255), DeviceUtils.getDeviceParam(AppContext.getContext()));
         this.payload.putOpt(StringDecoder.decode(new byte[]{}, 184), AdSdkManager.getInstance().getReportTag());
         this.payload.putOpt(TextDecoder.decode(new byte[]{}, 172), AdSdkManager.getInstance().getCommonParam());
         this.payload.putOpt(StringDecoder.decode(new byte[]{}, 228), AppInfo.getOsInfo());
         this.payload.putOpt(StringDecoder.decode(new byte[]{}, 222), DeviceInfo2.versionName);
         this.payload.putOpt(StringDecoder.decode(new byte[]{}, 86), TextDecoder.decode(new byte[]{}, 222));
         this.payload.putOpt(StringDecoder.decode(new byte[]{}, 72), StringDecoder.decode(new byte[]{}, 84));
         this.payload.putOpt(StringDecoder.decode(new byte[]{}, 185), AdUtils.getReportValue());
         this.payload.putOpt(TextDecoder.decode(new byte[]{}, 244), requestId);
      } catch (JSONException e) {
         Logger2.logException(e);
      }

      // This abstract call runs inside the base constructor, so the subclass override executes
      // before the subclass's own field initializers and constructor body.
      this.storeValue(pageUrl, action);
   }

   /**
    * Passed to sendResult so the outcome comes back as a success flag plus an output map.
    */
   public interface ResultCallback {
      void onResult(boolean isSuccess, Map<String, Object> outputData);
   }
}
