/*
 * Sets the player's volume through a weakly held AdContext from a bridge call, and always answers
 * with an empty JSON object.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.codec.common.StringDecoder;
import com.bytedance.sdk.component.bridge.Invoker;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.openadsdk.core.AdContext;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class VolumeHandler extends Invoker<JSONObject, JSONObject> {

  private WeakReference<AdContext> target;

  public VolumeHandler(AdContext context) {
    this.target = new WeakReference<>(context);
  }

  public static void register(Loader loader, AdContext videoController) {
    loader.addCallback(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 114), new VolumeHandler(videoController));
  }

  @Nullable
  @Override public JSONObject handle(@NonNull JSONObject jsonObject, @NonNull RequestContext requestContext) throws Exception {
    // A collected context gets the same empty object as a successful call, so the page cannot tell
    // the two apart.
    if (target == null || target.get() == null) {
      return new JSONObject();
    }

    // optDouble gives NaN for a missing or non-numeric key. NaN fails both comparisons below, so
    // it is ignored.
    float volume = (float) (jsonObject.optDouble(StringDecoder.decode(new byte[]{}, 60)));
    // Only values in the range (0, 3] are applied; 0 or 3.5 leave the volume unchanged.
    if (volume > 0f && volume <= 3f) {
      target.get().setVolume(volume);
    }

    return new JSONObject();
  }
}
