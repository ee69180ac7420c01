/*
 * Handles an asynchronous bridge call that opens a live view from a code sent by the page. execute
 * checks that the params and host are usable, then requestLive either checks the code at once when
 * the live manager reports init status 2, or starts initialisation and leaves the check to the
 * init callback. Paths that reach the live manager end in deliverResult, and their failures are
 * also logged and toasted through reportError.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import com.strings.codec.decode.StringDecoder;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.bridge.Task;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.live.callback.LiveCallback;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveHandler extends Task<JSONObject, JSONObject> {

 /**
  * Weak, so a pending call does not keep the host alive; onCancel sets it to null, after which
  * execute returns without any reply.
  */
 private WeakReference<AdContext> hostRef;

 public LiveHandler(AdContext host) {
  this.hostRef = new WeakReference<>(host);
 }

 /**
  * These static helpers only forward to instance methods; the init callback reaches the handler
  * through them with LiveHandler.this.
  */
 public static void replySuccess(LiveHandler handler, JSONObject parm) {
  handler.deliverResult(parm);
 }

 public static void replyError(LiveHandler liveHandler, int code, String message) {
  liveHandler.reportError(code, message);
 }

 @Override public void onCancel() {
  hostRef = null;
 }

 public static void replyData(LiveHandler liveHandler, JSONObject data) {
  liveHandler.deliverResult(data);
 }

 public static void invokeCheck(LiveHandler liveHandler, String code, JSONObject result) {
  liveHandler.checkLiveCode(code, result);
 }

 public static void register(Loader loader, AdContext host) {
  loader.addTask(app.text.crypto.StringDecoder.decode(new byte[]{}, 153), new Factory() {
   @Override public Task create() {
    return new LiveHandler(host);
   }
  });
 }

 /**
  * A collected host, null params, or a missing or empty code finishes with an empty result, since
  * optString gives an empty string for a missing key. The force flag defaults to false when
  * absent.
  */
 @Override public void execute(JSONObject params, RequestContext context) throws Exception {
  AdSdkManager.getInstance().isReady();
  WeakReference<AdContext> ref = hostRef;
  if (ref == null) return;
  AdContext adContext = ref.get();
  if (adContext == null || params == null) {
   finishEmpty();
   return;
  }
  String liveCode = params.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 218));
  if (liveCode.isEmpty()) {
   finishEmpty();
   return;
  }
  boolean force = params.optBoolean(app.text.crypto.StringDecoder.decode(new byte[]{}, 49), false);
  requestLive(liveCode, force);
 }

 private void requestLive(final String code, boolean force) throws JSONException {
  final JSONObject result = new JSONObject();
  // If init returns 1, the callback owns the reply. Any other value is stored, reported and
  // delivered here at once. For example, a return of 0 gives a log line, a toast, and a result
  // holding 0.
  if (2 == LiveManager.getInstance().getInitStatus()) {
   checkLiveCode(code, result);
  } else {
   // Initialise first; the code is checked once the callback reports success
   int requestResult = LiveManager.getInstance().init(new LiveCallback() {
    @Override public void onResult(Object obj) {
     // Only a Map whose event value is a numeric string is accepted: 1 goes on to check the code,
     // and any other number is stored, reported and delivered. Anything else, including a
     // non-numeric string, falls through to the -1 reply below.
     if (obj instanceof Map && ((Map) obj).containsKey(StringDecoder.decode(new byte[]{}, 240))) {
      Object evt = ((Map) obj).get(StringDecoder.decode(new byte[]{}, 18));
      if (evt instanceof String) {
       try {
        int eventCode = Integer.parseInt(((String) evt));
        if (eventCode == 1) {
         invokeCheck(LiveHandler.this, code, result);
        } else {
         try {
          result.putOpt(StringDecoder.decode(new byte[]{}, 42), eventCode);
         } catch (JSONException e) {
         }
         replyError(LiveHandler.this, eventCode,
           app.text.crypto.StringDecoder.decode(new byte[]{}, 213));
         replyData(LiveHandler.this, result);
        }
        return;
       } catch (NumberFormatException exception) {
        // not a number: answered as a failure below
       }
      }
     }
     try {
      result.putOpt(StringDecoder.decode(new byte[]{}, 157), -1);
     } catch (JSONException e) {
     }
     replyError(LiveHandler.this, -1,
       app.text.crypto.StringDecoder.decode(new byte[]{}, 145));
     replySuccess(LiveHandler.this, result);
    }
   }, force);
   result.putOpt(app.text.crypto.StringDecoder.decode(new byte[]{}, 50), requestResult);
   if (requestResult != 1) {
    reportError(requestResult,
      app.text.crypto.StringDecoder.decode(new byte[]{}, 220));
    deliverResult(result);
   }
  }
 }

 /**
  * Stores the code returned by openLive in result and delivers it on every outcome; only a value
  * other than 1 is also reported as an error.
  */
 private void checkLiveCode(String code, JSONObject result) {
  int liveCheckCode = LiveManager.getInstance().openLive(code);
  try {
   result.putOpt(app.text.crypto.StringDecoder.decode(new byte[]{}, 17), liveCheckCode);
  } catch (JSONException e) {
  }
  if (liveCheckCode != 1) {
   reportError(liveCheckCode,
     app.text.crypto.StringDecoder.decode(new byte[]{}, 51));
  }
  deliverResult(result);
 }

 /**
  * Logs the code and message, then shows a fixed toast text; the message itself is not shown to
  * the user.
  */
 private void reportError(int code, String message) {
  Logger2.log(StringDecoder.decode(new byte[]{}, 121),
    new StringBuilder(app.text.crypto.StringDecoder.decode(new byte[]{}, 201)).append(code).append(app.text.crypto.StringDecoder.decode(new byte[]{}, 192)).append(message).toString());
  ToastUtils.show(AppContext.getContext(), StringDecoder.decode(new byte[]{}, 217),
    1);
 }
}
