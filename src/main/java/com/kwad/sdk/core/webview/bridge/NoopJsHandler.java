/*
 * Bridge handler that does no work: each call is answered at once with error code -1 and a decoded
 * message, and onDestroy releases nothing.
 */
package com.kwad.sdk.core.webview.bridge;

import androidx.annotation.NonNull;

import com.strings.codec.text.StringDecoder;

public final class NoopJsHandler implements JsHandler {

  @Override
  public final void handleJsCall(String params, @NonNull JsCallback callback) {
    callback.onError(-1, StringDecoder.decode(new byte[]{}, 12));
  }

  @NonNull
  @Override
  public final String getKey() {
    return "";
  }

  @Override
  public final void onDestroy() {

  }
}
