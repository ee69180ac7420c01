/*
 * Opens a web page from a bridge call. handle reads a URL and a title from the request. When the
 * URL is non-empty, it passes both, with the Context given at registration, to
 * TTDelegateActivity.openWebPage. It always returns null, and errors are logged instead of thrown.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.text.codec.common.StringDecoder;
import com.bytedance.sdk.component.bridge.Invoker;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import org.json.JSONObject;

public class OpenUrlHandler extends Invoker<JSONObject, JSONObject> {

  private Context context;
  private AdInfo4 adInfo;

  public OpenUrlHandler(Context context, AdInfo4 adInfo) {
    this.context = context;
    this.adInfo = adInfo;
  }


  public static void register(Loader loader, Context context, AdInfo4 adInfo) {
    loader.addCallback(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 246), new OpenUrlHandler(context, adInfo));
  }

  @Override public JSONObject handle(@NonNull JSONObject jsonObject, @NonNull RequestContext requestContext) throws Exception {
    try {
      // optString returns an empty string for a missing key, so an absent URL just skips the open.
      String url = jsonObject.optString(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 9));

      String title = jsonObject.optString(StringDecoder.decode(new byte[]{}, 27));

      if (!TextUtils.isEmpty(url)) {
        // A null or empty title becomes an empty string before it is passed on.
        title = TextUtils.isEmpty(title) ? "" : title;

        TTDelegateActivity.openWebPage(context, url, title);
      }
    } catch (Throwable e) {
      // Any Throwable from reading the request or launching the page stops here and is logged with
      // its message appended, so it never reaches the bridge.
      Logger2.error(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 221),
              new StringBuilder(StringDecoder.decode(new byte[]{}, 212))
                      .append(e.getMessage())
                      .toString());
    }
    return null;
  }
}
