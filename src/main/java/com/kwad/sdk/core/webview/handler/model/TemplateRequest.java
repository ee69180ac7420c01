/*
 * Template request model with defaults for enabled, creativeId, adStyle and the cache and reload
 * flags, filled first by the superclass parse. If status and errorCode are still both 0 after that
 * parse, parseJson reads status, error code and cache availability from a nested object. It then
 * builds an AdTemplate from a configuration string. A non-zero status or errorCode skips both
 * steps. Any exception in them is swallowed, so fields keep whatever was set before the failure.
 */
package com.kwad.sdk.core.webview.handler.model;

import androidx.annotation.Nullable;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.StringUtils;
import com.strings.codec.text.StringDecoder;

import encoded.strings.codec.runtime.text.ByteStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

@KsJson
public final class TemplateRequest extends ResponseModel {

  public boolean enabled = true;

  public long creativeId = -1L;
  public int adStyle = -1;

  public int adType;

  @Deprecated
  public boolean enableCache;

  public boolean isCacheAvailable = false;

  public AdTemplate adTemplate;

  @Deprecated
  public boolean showCloseButton;

  public TemplateExtra extraInfo;

  public int pageWidth;
  public String pageTitle;
  public boolean isReloadable = false;
  public boolean isFullScreen;

  public int status;
  public int errorCode;

  /**
   * True only when adType is exactly 1, and false for the default 0 and any other value.
   */
  public final boolean isAdType() {
    return 1 == adType;
  }

  @Override
  public final void parseJson(@Nullable JSONObject json) {
    super.parseJson(json);
    try {
      // Values already set by the superclass parse take precedence, so the nested object is
      // consulted only while both are still 0.
      if (status == 0 && errorCode == 0) {
        if (json != null && json.has(StringDecoder.decode(new byte[]{}, 44))) {
          JSONObject jsonObject = json.optJSONObject(ByteStringDecoder.decode(new byte[]{}, 192));
          // getInt throws if a key is missing or not numeric, and the outer catch then stops the
          // parse. If status is read but the error code is not, status changes while errorCode,
          // isCacheAvailable and adTemplate keep their earlier values.
          status = jsonObject.getInt(StringDecoder.decode(new byte[]{}, 99));
          errorCode = jsonObject.getInt(ByteStringDecoder.decode(new byte[]{}, 131));
          isCacheAvailable = jsonObject.optBoolean(ByteStringDecoder.decode(new byte[]{}, 9));
        }
        // This step runs even when the nested object is absent. With a null json it throws, and
        // the exception is swallowed.
        String tplConfigInfo = json.optString(StringDecoder.decode(new byte[]{}, 132));
        if (!StringUtils.isNullString(tplConfigInfo)) {
          try {
            JSONObject itemJson = new JSONObject(tplConfigInfo);
            adTemplate = new AdTemplate();
            adTemplate.parseJson(itemJson);
          } catch (JSONException e) {
            // Invalid configuration JSON is reported and leaves adTemplate unchanged, while the
            // fields read above keep their new values.
            ServiceProvider.reportSdkCaughtException(e);
          }
        }
      }
    } catch (Throwable e) {
    }
  }
}
