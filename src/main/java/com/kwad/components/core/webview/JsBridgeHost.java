package com.kwad.components.core.webview;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.components.JsHandlerRegistry;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.kwad.sdk.utils.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * The bridge a web card's script calls, added to its web view as a JavaScript interface. A call is a JSON
 * object: the handler's key ({@code action}), its data ({@code data}) and the script function that takes the
 * answer ({@code callback}); the answer is {@code {result: 1, data}} or {@code {result: code, error_msg}}.
 * Handlers run on the main thread: a plain one at once when the call comes there, a post handler always
 * behind the calls already queued.
 */
public final class JsBridgeHost {
    private final WebView webView;
    private final JsHandlerRegistry handlers = new JsHandlerRegistry();
    private final Set<String> postKeys = new HashSet<>();
    private volatile boolean destroyed;

    public JsBridgeHost(WebView webView) {
        this.webView = webView;
    }

    public void registerHandler(JsHandler handler) {
        handlers.addHandler(handler);
        postKeys.remove(handler.getKey());
    }

    public void registerPostHandler(JsHandler handler) {
        handlers.addHandler(handler);
        postKeys.add(handler.getKey());
    }

    @JavascriptInterface
    public void callAdBridge(String json) {
        final String action;
        final String data;
        final String callback;
        try {
            JSONObject call = new JSONObject(json);
            action = call.getString("action");
            data = call.optString("data");
            callback = call.optString("callback");
        } catch (JSONException e) {
            LogManager.printStackTrace(e);
            return;
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                handle(action, data, callback);
            }
        };
        if (postKeys.contains(action)) {
            ThreadUtils.postOnUiThread(run);
        } else {
            ThreadUtils.runOnUiThread(run);
        }
    }

    private void handle(String action, String data, final String callback) {
        if (destroyed) {
            return;
        }
        JsHandler handler = handlers.getHandler(action);
        JsCallback answer = new JsCallback() {
            @Override
            public void onSuccess(@Nullable Object result) {
                JSONObject json = new JSONObject();
                try {
                    json.put("result", 1);
                    json.putOpt("data", result instanceof JsonModel ? ((JsonModel) result).toJson() : result);
                } catch (JSONException e) {
                    LogManager.printStackTrace(e);
                }
                answer(callback, json);
            }

            @Override
            public void onError(int code, String msg) {
                JSONObject json = new JSONObject();
                try {
                    json.put("result", code);
                    json.put("error_msg", msg);
                } catch (JSONException e) {
                    LogManager.printStackTrace(e);
                }
                answer(callback, json);
            }
        };
        if (handler == null) {
            answer.onError(-1, "no handler: " + action);
            return;
        }
        handler.handleJsCall(data, answer);
    }

    private void answer(@NonNull String callback, JSONObject json) {
        if (destroyed || callback.isEmpty()) {
            return;
        }
        webView.evaluateJavascript("javascript:" + callback + "(" + JSONObject.quote(json.toString()) + ")", null);
    }

    /** Destroys the handlers; later calls and answers are dropped. */
    public void destroy() {
        destroyed = true;
        handlers.destroy();
        postKeys.clear();
    }
}
