/*
 * Plays or pauses playback through a weakly held AdContext from a bridge call. A factory makes one
 * task per call, and execute reads an integer action and calls play or pause. No result is
 * delivered for a handled action.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.bridge.Task;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;

import java.lang.ref.WeakReference;

import app.text.crypto.codec.strings.StringDecoder;

import org.json.JSONObject;

public class PlayControlHandler extends Task<JSONObject, JSONObject> {

  private WeakReference<AdContext> target;

  public PlayControlHandler(AdContext context) {
    this.target = new WeakReference<AdContext>(context);
  }

  public static void register(Loader loader, final AdContext context) {
    loader.addTask(StringDecoder.decode(new byte[]{}, 5), new Task.Factory() {
      @Override public Task create() {
        return new PlayControlHandler(context);
      }
    });
  }

  @Override public void execute(JSONObject jsonObject, RequestContext requestContext) throws Exception {
    AdSdkManager.getInstance().onBridgeInvoked();
    WeakReference<AdContext> reference = target;
    if (reference == null) {
      return;
    }

    AdContext context = reference.get();
    if (context == null) {
      // When the context has been collected, the task ends empty. The other early returns, for a
      // null reference or a null request, exit without finishing the task.
      this.finishEmpty();
      return;
    }

    if (jsonObject == null) {
      return;
    }

   //1 play; 2:pause
    int action = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 181));
    if (action == 1) {
      context.play();
    } else if (action == 2) {
      context.pause();
    }
  }

  @Override public void onCancel() {

  }
}
