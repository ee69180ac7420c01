/*
 * Reports display state for an ad from a bridge call. handle reads two optional config objects
 * from the request and falls back to the ones held by the AdInfo4 given at registration. It
 * combines them with the state of the LiveManager singleton into a JSON reply of flags plus a
 * nested label-and-icon object. Errors inside are logged, and the partly filled reply is returned
 * instead of being thrown.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import androidx.annotation.NonNull;

import com.text.codec.common.StringDecoder;
import com.bytedance.sdk.component.bridge.Invoker;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.live.LiveAdValidator;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.model.AdConfig4;
import com.bytedance.sdk.openadsdk.core.model.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import org.json.JSONObject;

public class InfoHandler extends Invoker<JSONObject, JSONObject> {

  private AdInfo4 adInfo;

  public InfoHandler(AdInfo4 info) {
    this.adInfo = info;
  }

  public static void register(Loader loader, AdInfo4 adInfo) {
    loader.addCallback(StringDecoder.decode(new byte[]{}, 31), new InfoHandler(adInfo));
  }

  @Override public JSONObject handle(@NonNull JSONObject jsonObject, @NonNull RequestContext requestContext) throws Exception {
    JSONObject result = new JSONObject();
    try {
      AdConfig4 wanxinInfo = null;
      AdConfigItem ifInfo = null;
      if (jsonObject != null) {
        // AdConfig4.parse gets whatever optJSONObject returns, which is null when the key is
        // missing or its value is not an object.
        wanxinInfo = AdConfig4.parse(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 21)));
        JSONObject object = jsonObject.optJSONObject(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 35));
        if (object != null) {
          ifInfo = new AdConfigItem(object);
        }
      }

      // Values from the request take priority; the stored ad's configs are used only when the
      // request did not supply them.
      if (ifInfo == null && adInfo != null) {
        ifInfo = adInfo.getIfInfo();
      }


      if (wanxinInfo == null) {
        wanxinInfo = this.adInfo.getZhInfo();
      }

      result.put(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 231), wanxinInfo != null ? wanxinInfo.isVisible() : false);
      result.put(StringDecoder.decode(new byte[]{}, 191), LiveAdValidator.SchemeChecker.hasValidScheme(ifInfo));
      // This flag is true only when LiveManager's state equals 2.
      result.put(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 114), LiveManager.getInstance().getState() == 2);
      // Clickable needs both the config's clickable flag and LiveManager's mode equal to 2. For
      // example, a clickable config with mode 1 gives false.
      boolean isClickable = wanxinInfo != null ? wanxinInfo.isClickable() : false;
      if (isClickable) {
        isClickable = LiveManager.getInstance().getMode() == 2;
      }
      result.put(StringDecoder.decode(new byte[]{}, 248), isClickable);

      // The nested object is always added, and it stays empty when no config was found.
      JSONObject zhInfo = new JSONObject();
      if (wanxinInfo != null) {
        zhInfo.put(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 15), wanxinInfo.getLabel());
        zhInfo.put(StringDecoder.decode(new byte[]{}, 122), wanxinInfo.getIcon());
      }
      result.put(StringDecoder.decode(new byte[]{}, 247), zhInfo);

    } catch (Throwable e) {
      Logger2.error(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 138),
              new StringBuilder(StringDecoder.decode(new byte[]{}, 125))
                      .append(e.getMessage())
                      .toString());
    }
    return result;
  }
}
