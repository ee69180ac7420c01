/*
 * Bridge handler that parses the JavaScript call's JSON argument string into RequestParams and
 * issues a CardDataRequest with it. It relays the asynchronous success or error to the callback
 * stored in a field, which is why the listener can reach it after handleJsCall returns. onDestroy
 * clears that field, so responses that arrive later are dropped. An argument string that is not
 * valid JSON is reported as error -1 and its stack trace is logged.
 */
package com.kwad.sdk.core.webview.handler;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.kwad.sdk.core.webview.request.CardDataRequest;
import com.kwad.sdk.core.webview.request.WebCardGetDataResponse;
import com.strings.codec.text.StringDecoder;

import encoded.strings.codec.runtime.text.ByteStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class CardDataHandler implements JsHandler {

  private JsCallback callback;

  @Override
  @NonNull
  public final String getKey() {
    return StringDecoder.decode(new byte[]{}, 163);
  }

  @Override
  public final void onDestroy() {
    this.callback = null;
  }

  @Override
  public final void handleJsCall(String params, @NonNull JsCallback callback) {
    // Each call overwrites the stored callback, so if two requests overlap, both responses go to
    // the newer callback.
    this.callback = callback;
    RequestParams data = new RequestParams();
    try {
      data.parseJson(new JSONObject(params));
      sendRequest(data);
    } catch (JSONException e) {
      if (this.callback != null) {
        callback.onError(-1, ByteStringDecoder.decode(new byte[]{}, 72));
      }
      LogManager.printStackTraceOnly(e);
    }

  }

  private void sendRequest(RequestParams params) {
    new CardDataRequest().request(params, new CardDataRequest.ResponseListener() {
      @Override
      public final void onSuccess(@NonNull WebCardGetDataResponse webCardGetDataResponse) {
        // The callback is null after onDestroy, and the response is then discarded.
        if (callback != null) {
          callback.onSuccess(webCardGetDataResponse);
        }
      }

      @Override
      public final void onError(int errorCode, String errorMsg) {
        // The request's own error code and message are passed through unchanged.
        if (callback != null) {
          callback.onError(errorCode, errorMsg);
        }
      }
    });
  }

  @KsJson
  public static final class RequestParams extends ResponseModel implements JsonModel {
    public String params;
    public String method;
    public String url;
  }
}
