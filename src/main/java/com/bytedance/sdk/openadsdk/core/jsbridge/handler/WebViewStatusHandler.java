/*
 * Reports through a bridge call whether the SDK is enabled for the app and a web view was given.
 * In that case it also calls setMode on the web view with 2 and the manager's mode config.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import com.strings.codec.decode.StringDecoder;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.bridge.SyncTask;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;

import org.json.JSONObject;

public class WebViewStatusHandler extends SyncTask<JSONObject, JSONObject> {

 private SSWebView webView;
 private String funcName;

 public WebViewStatusHandler(SSWebView webView, String funcName) {
  this.webView = webView;
  this.funcName = funcName;
 }

 /**
  * On success it puts 0 and a message under two keys; otherwise it puts -1 and a message. Any
  * Throwable is swallowed and the object built so far is returned, so an exception thrown by
  * setMode still yields the success fields. Each execute rebuilds the status and calls setMode
  * again.
  */
 public JSONObject buildStatus() {
  JSONObject object = new JSONObject();
  try {
   if (AdSdkManager.getInstance().isEnabled(AppContext.getContext()) && webView != null) {
    object.put(StringDecoder.decode(new byte[]{}, 129), 0);
    object.put(StringDecoder.decode(new byte[]{}, 120), app.text.crypto.StringDecoder.decode(new byte[]{}, 215));
    webView.setMode(2, AdSdkManager.getInstance().getModeConfig());
   } else {
    object.put(StringDecoder.decode(new byte[]{}, 84), -1);
    object.put(StringDecoder.decode(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 225));
   }
  } catch (Throwable ignored) {
  }
  return object;
 }

 public static void register(Loader loader, SSWebView ssWebView, String functionNust) {
  loader.addCallback(StringDecoder.decode(new byte[]{}, 241), new WebViewStatusHandler(ssWebView, functionNust));
 }

 @Override public JSONObject execute(JSONObject params, RequestContext requestContext) throws Exception {
  return buildStatus();
 }
}
