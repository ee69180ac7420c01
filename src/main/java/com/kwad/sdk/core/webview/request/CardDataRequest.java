/*
 * Sends a card page's data request and reports back through ResponseListener. request checks the
 * URL, runs the HTTP call on TaskExecutor, and then posts the outcome to the UI thread, where one
 * of onSuccess or onError is called.
 */
package com.kwad.sdk.core.webview.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.network.HttpResult;
import com.kwad.sdk.core.network.http.HttpClientHelper;
import com.kwad.sdk.core.webview.handler.CardDataHandler;
import com.kwad.sdk.utils.TaskExecutor;
import com.kwad.sdk.utils.ThreadUtils;

import org.json.JSONObject;

/**
 * The data request a card page asks the SDK to make: the page's URL, method and parameters, sent off the main
 * thread; the answer comes back on the main thread.
 */
public final class CardDataRequest {

    public interface ResponseListener {
        void onSuccess(@NonNull WebCardGetDataResponse response);

        void onError(int errorCode, String errorMsg);
    }

    public void request(final CardDataHandler.RequestParams params, final ResponseListener listener) {
        // An empty URL fails at once on the caller's thread with code -1, before any background
        // work starts.
        if (TextUtils.isEmpty(params.url)) {
            listener.onError(-1, "no url");
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpResult result;
                try {
                    // POST sends params as a JSON body, or an empty object when params is empty.
                    // Any other method, or a null one, becomes a GET with params appended: url
                    // a?x=1 with params y=2 gives a?x=1&y=2, and url a gives a?y=2.
                    result = "POST".equalsIgnoreCase(params.method)
                            ? HttpClientHelper.doPost(params.url, null,
                            TextUtils.isEmpty(params.params) ? new JSONObject() : new JSONObject(params.params))
                            : HttpClientHelper.doGet(TextUtils.isEmpty(params.params) ? params.url
                            : params.url + (params.url.contains("?") ? "&" : "?") + params.params, null);
                } catch (Exception e) {
                    // Any exception, including a JSON parse failure of params on POST, is wrapped
                    // in an HttpResult, so the UI step still gets a result to report.
                    result = new HttpResult();
                    result.exception = e;
                }
                // Copied into a final local because the inner Runnable can only capture
                // effectively final variables, and result is assigned in two places.
                final HttpResult answer = result;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (answer.isResponseOk()) {
                            WebCardGetDataResponse response = new WebCardGetDataResponse();
                            response.data = answer.data;
                            listener.onSuccess(response);
                        } else {
                            // The message uses the exception's text when there is one; otherwise
                            // it is "http" plus the code, for example http 404.
                            listener.onError(answer.httpCode, answer.exception == null ? "http " + answer.httpCode
                                    : String.valueOf(answer.exception));
                        }
                    }
                });
            }
        });
    }
}
