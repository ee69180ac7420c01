/*
 * Dismisses a renderer from a bridge call. register adds one instance to a Loader under a decoded
 * method name. handle calls dismiss on the UgenoRenderer held through a weak reference and replies
 * with a JSON object holding one boolean that tells whether a renderer was still reachable.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.codec.common.StringDecoder;
import com.bytedance.sdk.component.bridge.Invoker;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.bytedance.sdk.openadsdk.core.ugeno.render.UgenoRenderer;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class DismissHandler extends Invoker<JSONObject, JSONObject> {

  private AdContext videoController;
  /**
   * The renderer is held weakly so this handler does not keep it alive; once it is collected,
   * handle replies with false.
   */
  private WeakReference<UgenoRenderer> target;

  public DismissHandler(AdContext controller, WeakReference<UgenoRenderer> target) {
    this.videoController = controller;
    this.target = target;
  }

  public static void register(Loader loader, AdContext controller, WeakReference<UgenoRenderer> target) {
    loader.addCallback(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 224), new DismissHandler(controller,target));
  }

  @Nullable
  @Override public JSONObject handle(@NonNull JSONObject jsonObject, @NonNull RequestContext requestContext) throws Exception {
    JSONObject result = new JSONObject();

    // Both the reference and the renderer it points to may be null. In either case nothing is
    // dismissed and the else branch writes false.
    if (this.target != null && target.get() != null) {
      this.target.get().dismiss();
      result.put(StringDecoder.decode(new byte[]{}, 78), true);
    } else {
      result.put(StringDecoder.decode(new byte[]{}, 201), false);
    }

    return result;
  }
}
