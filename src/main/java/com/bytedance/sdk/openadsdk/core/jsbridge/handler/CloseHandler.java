/*
 * Registers one bridge call that asks the ad host to close and always answers with an empty JSON
 * object.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import androidx.annotation.Nullable;

import com.strings.codec.decode.StringDecoder;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.bridge.SyncTask;
import com.bytedance.sdk.openadsdk.core.AdContext;

import org.json.JSONObject;

public class CloseHandler extends SyncTask<JSONObject, JSONObject> {

 private AdContext host;

 public CloseHandler(AdContext host) {
  this.host = host;
 }

 public static void register(Loader loader, AdContext host) {
  loader.addCallback(StringDecoder.decode(new byte[]{}, 87), new CloseHandler(host));
 }

 /**
  * Null params return the empty object without closing. Any params, including an empty object,
  * close the host if one was given. The reply is empty either way, so the caller cannot tell
  * whether a close happened.
  */
 @Nullable @Override public JSONObject execute(JSONObject jsonObject, RequestContext requestContext) throws Exception {
  JSONObject object = new JSONObject();
  if (jsonObject == null) {
   return object;
  }
  if (host != null) {
   host.close();
  }
  return object;
 }
}
