/*
 * Request model. The superclass parse fills its plain fields, and parseJson then reads a nested
 * template configuration that arrives as a JSON-encoded string and turns it into an AdTemplate. If
 * that string is not valid JSON, the error is reported through ServiceProvider and adTemplate is
 * not set. Any other failure, including a null input, is swallowed, and the object keeps what the
 * superclass parse set.
 */
package com.kwad.sdk.core.webview.handler.model;

import androidx.annotation.Nullable;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.StringUtils;
import com.strings.codec.text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

@KsJson
public final class TemplateDataRequest extends ResponseModel {

  public AdTemplate adTemplate;
  public String templateName;

  public String extra;

  @Override
  public final void parseJson(@Nullable JSONObject json) {
    super.parseJson(json);
    try {
      // A null json throws here and is caught by the outer catch, ending the parse without error.
      String tplConfigInfo = json.optString(StringDecoder.decode(new byte[]{}, 159));
      if (!StringUtils.isNullString(tplConfigInfo)) {
        try {
          JSONObject itemJson = new JSONObject(tplConfigInfo);
          // The template is created only after the string parses as JSON, so a malformed string
          // leaves adTemplate untouched.
          adTemplate = new AdTemplate();
          adTemplate.parseJson(itemJson);
        } catch (JSONException e) {
          ServiceProvider.reportSdkCaughtException(e);
        }
      }
    } catch (Throwable e) {
    }
  }
}
