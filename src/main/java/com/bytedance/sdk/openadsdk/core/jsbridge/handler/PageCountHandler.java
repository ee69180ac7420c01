/*
 * Answers a bridge call with the ad host's page count, read through a weak reference so the
 * handler does not keep the host alive.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import com.strings.codec.decode.StringDecoder;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.SyncTask;
import com.bytedance.sdk.openadsdk.core.AdContext;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class PageCountHandler extends SyncTask<JSONObject, JSONObject> {

 private WeakReference<AdContext> hostRef;

 public PageCountHandler(AdContext adContext) {
  this.hostRef = new WeakReference<>(adContext);
 }

 public static void register(Loader loader, AdContext adContext) {
  loader.addCallback(StringDecoder.decode(new byte[]{}, 212), new PageCountHandler(adContext));
 }

 /**
  * Returns an empty object when the host is gone. If the host is collected between the two get
  * calls, ctx is null and the count is reported as 0.
  */
 @Override public JSONObject execute(JSONObject params, RequestContext context) throws Exception {
  JSONObject result = new JSONObject();
  if (hostRef != null && hostRef.get() != null) {
   AdContext ctx = hostRef.get();
   int size = ctx == null ? 0 : ctx.getPageCount();
   result.put(StringDecoder.decode(new byte[]{}, 225), size);
  }
  return result;
 }
}
