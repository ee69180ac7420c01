/*
 * Reads and writes a TemplateDataRequest, a nested AdTemplate plus two strings, against a
 * JSONObject under keys produced at run time by StringCipher and StringDecoder calls. Parsing
 * rebuilds the template and normalises both strings to empty text when absent or null. Serialising
 * fills a given or new object and leaves out empty strings.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.handler.model.TemplateDataRequest;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.decode.StringDecoder;

import strings.codec.runtime.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class WebViewAdInfoJsonParser implements JsonParser {
  
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    parseWebViewAdInfo((TemplateDataRequest) jsonModel, jSONObject);
  }
  
  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJsonWebViewAdInfo((TemplateDataRequest) jsonModel, jSONObject);
  }
  
  private static void parseWebViewAdInfo(TemplateDataRequest paramTemplateDataRequest, JSONObject paramJSONObject) {
    if (paramJSONObject == null)
      return; 
    // A new AdTemplate is made on every parse. It receives null from optJSONObject when its key is
    // missing or holds a non-object value.
    paramTemplateDataRequest.adTemplate = new AdTemplate();
    paramTemplateDataRequest.adTemplate.parseJson(paramJSONObject.optJSONObject(StringCipher.decrypt(new byte[0], 209)));
    // optString returns empty text for a missing key. With the check below, templateName is never
    // null afterwards.
    paramTemplateDataRequest.templateName = paramJSONObject.optString(StringCipher.decrypt(new byte[0], 163));
    // a JSON null comes back as the text "null"; keep it empty instead
    if (JSONObject.NULL.toString().equals(paramTemplateDataRequest.templateName))
      paramTemplateDataRequest.templateName = ""; 
    // extra gets the same treatment as templateName and ends up empty for a missing key or a JSON
    // null.
    paramTemplateDataRequest.extra = paramJSONObject.optString(StringCipher.decrypt(new byte[0], 121));
    if (JSONObject.NULL.toString().equals(paramTemplateDataRequest.extra))
      paramTemplateDataRequest.extra = ""; 
  }
  
  private static JSONObject toJsonWebViewAdInfo(TemplateDataRequest paramTemplateDataRequest, JSONObject paramJSONObject) {
    JSONObject jSONObject = paramJSONObject;
    // When the caller passes an object, it is filled in place and returned.
    if (paramJSONObject == null)
      jSONObject = new JSONObject(); 
    JsonUtils.putModel(jSONObject, StringDecoder.decrypt(new byte[0], 157), paramTemplateDataRequest.adTemplate);
    String str = paramTemplateDataRequest.templateName;
    // Null or empty strings are skipped. An absent key parses back to empty text, so the model
    // reads back the same.
    if (str != null && !str.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decrypt(new byte[0], 33), paramTemplateDataRequest.templateName); 
    str = paramTemplateDataRequest.extra;
    if (str != null && !str.equals(""))
      JsonUtils.putValue(jSONObject, StringCipher.decrypt(new byte[0], 193), paramTemplateDataRequest.extra); 
    return jSONObject;
  }
}
