/*
 * Turns JSON call strings coming from a page into ResponseInfo requests, routes each one to a
 * CallDispatcher, and sends replies back as scripts through executeScript. invokeMethod parses on
 * the main thread and hands the request to handleRequest, which picks a dispatcher by the
 * request's reason and answers through sendResponse and deliver. init must run before any call,
 * because it sets the default dispatcher, the serializer and the cache key that the routing and
 * event paths read. The volatile destroyed flag is shared by every entry point; once destroy sets
 * it, later calls return without doing anything.
 */
package com.bytedance.sdk.component.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.component.sdk.annotation.AnyThread;
import com.bytedance.component.sdk.annotation.MainThread;

import java.util.HashMap;
import java.util.Map;

import app.text.crypto.codec.strings.StringDecoder;
import com.text.cipher.codec.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseBridge {
    public Context context;
    public Provider loader;
    public volatile boolean destroyed = false;

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public String cacheKey;
    public JsonConverter serializer;
    public CallDispatcher handler;
    private final Map<String, CallDispatcher> dispatchers = new HashMap<>();

    public void invokeMethod(final String str) {
        if (destroyed)
            return;

        DebugLog.logDebug(TextDecoder.decode(new byte[]{}, 29) + str);
        // The flag is checked again inside the runnable because destroy may run between posting
        // and execution. If parsing throws, call stays null and goes to ResponseInfo.isInvalid; an
        // error reply is only sent when a request object exists.
        mainHandler.post(new Runnable() {
            public void run() {
                if (BaseBridge.this.destroyed) {
                    return;
                }
                ResponseInfo call = null;
                try {
                    call = BaseBridge.this.buildRequest(new JSONObject(str));
                } catch (Exception e) {
                    DebugLog.logError(StringDecoder.decode(new byte[]{}, 156), e);
                }
                if (ResponseInfo.isInvalid(call)) {
                    DebugLog.logDebug(TextDecoder.decode(new byte[]{}, 250) + call);
                    if (call != null) {
                        BaseBridge.this.sendResponse(LogUtils.formatResponse(new ResponseData(call.state, StringDecoder.decode(new byte[]{}, 178))), call);
                    }
                    return;
                }
                BaseBridge.this.handleRequest(call);
            }
        });
    }

    private ResponseInfo buildRequest(JSONObject jSONObject) {
        if (destroyed)
            return null;

        // The value key becomes the request key and is reused in the fallback result built in the
        // JSONException branch.
        String value = jSONObject.optString(TextDecoder.decode(new byte[]{}, 130));
        String group = jSONObject.optString(TextDecoder.decode(new byte[]{}, 10));
        String pageUrl = getPageUrl();
        // With no page URL there is nowhere to answer, so the message is dropped.
        if (pageUrl == null) {
            return null;
        }
        try {
            // getString throws JSONException when this field or the id is missing, which leads to
            // ResponseInfo.of(value, -1) instead of a full request.
            String methodName = jSONObject.getString(TextDecoder.decode(new byte[]{}, 170));
            String params = "";
            try {
                // An object payload is stored as its JSON text, a string as is, and any other type
                // through String.valueOf; an absent payload leaves params as an empty string.
                Object params2 = jSONObject.opt(TextDecoder.decode(new byte[]{}, 63));
                if (params2 != null) {
                    if (params2 instanceof JSONObject) {
                        params = String.valueOf((JSONObject) params2);
                    } else if (params2 instanceof String) {
                        params = (String) params2;
                    } else {
                        params = String.valueOf(params2);
                    }
                }
            } catch (Throwable th) {
                params = jSONObject.optString(TextDecoder.decode(new byte[]{}, 227));
            }
            String id = jSONObject.getString(StringDecoder.decode(new byte[]{}, 22));
            // The message becomes the reply target that sendResponse requires, and the reason
            // selects the dispatcher in findHandler.
            String message = jSONObject.optString(TextDecoder.decode(new byte[]{}, 34));
            String reason = jSONObject.optString(StringDecoder.decode(new byte[]{}, 74));
            return ResponseInfo.builder().setId(id).setKey(value).setGroup(group).setType(methodName).setValue(params).setMessage(message).setReason(reason).build();
        } catch (JSONException e) {
            DebugLog.logError(StringDecoder.decode(new byte[]{}, 191), e);
            return ResponseInfo.of(value, -1);
        }
    }

    public void destroy() {
        // The dispatchers are cleared and pending posts removed before the flag is set, so a
        // runnable that starts afterwards still sees destroyed and exits.
        handler.clear();
        for (CallDispatcher dispatcher : this.dispatchers.values()) {
            dispatcher.clear();
        }
        mainHandler.removeCallbacksAndMessages(null);
        destroyed = true;
    }

    /**
     * The base version passes the script straight to executeScript; subclasses may wrap it.
     */
    public void deliver(String str, ResponseInfo call) {
        executeScript(str);
    }

    @MainThread
    public final void handleRequest(ResponseInfo call) {
        if (destroyed) {
            return;
        }
        String pageUrl = getPageUrl();
        if (pageUrl == null) {
            return;
        }
        // A missing dispatcher is answered with code -4; a dispatcher that returns no result is
        // answered with code -2.
        CallDispatcher col = findHandler(call.reason);
        if (col == null) {
            DebugLog.logInfo(TextDecoder.decode(new byte[]{}, 163) + call);
            if (loader != null) {
                getPageUrl();
            }
            sendResponse(LogUtils.formatResponse(new ResponseData(-4, TextDecoder.decode(new byte[]{}, 204) + call.reason + TextDecoder.decode(new byte[]{}, 205))), call);
            return;
        }
        RequestContext requestContext = new RequestContext();
        requestContext.pageUrl = pageUrl;
        requestContext.context = this.context;
        requestContext.dispatcher = col;
        try {
            CallDispatcher.CallResult dispatch = col.dispatch(call, requestContext);
            if (dispatch == null) {
                DebugLog.logInfo(TextDecoder.decode(new byte[]{}, 87) + call);
                if (loader != null) {
                    getPageUrl();
                }
                sendResponse(LogUtils.formatResponse(new ResponseData(-2, TextDecoder.decode(new byte[]{}, 144) + call.type + StringDecoder.decode(new byte[]{}, 171))), call);
                return;
            }
            // A result whose success flag is false gets no reply here.
            if (dispatch.success) {
                sendResponse(dispatch.data, call);
            }
            if (loader != null) {
                getPageUrl();
            }
        } catch (Exception e) {
            DebugLog.logWarning(StringDecoder.decode(new byte[]{}, 80) + call, e);
            // Any exception from the dispatcher is converted by LogUtils.formatError into an error
            // reply, so the page is still answered.
            sendResponse(LogUtils.formatError(e), call);
        }
    }

    public final void sendResponse(String str, ResponseInfo call) {
        if (destroyed)
            return;

        // A request without a message has no reply target, so the response is only logged.
        if (TextUtils.isEmpty(call.message)) {
            DebugLog.logDebug(StringDecoder.decode(new byte[]{}, 233) + str);
            return;
        }
        if (!str.startsWith(TextDecoder.decode(new byte[]{}, 126)) || !str.endsWith(StringDecoder.decode(new byte[]{}, 9))) {
            // A string with the wrong delimiters is passed to DebugLog.rethrowIfEnabled; if that
            // returns, delivery continues anyway.
            DebugLog.rethrowIfEnabled(new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 18) + str));
        }
        DebugLog.logDebug(StringDecoder.decode(new byte[]{}, 112) + call.message);
        JSONObject jSONObject;
        try {
            // Text that cannot be parsed is replaced by an empty object, so the envelope is always
            // built.
            jSONObject = new JSONObject(str);
        } catch (Exception e) {
            jSONObject = new JSONObject();
        }
        deliver(RequestBuilder2.create().put(StringDecoder.decode(new byte[]{}, 144), StringDecoder.decode(new byte[]{}, 77)).put(StringDecoder.decode(new byte[]{}, 93), call.message).put(StringDecoder.decode(new byte[]{}, 47), jSONObject).build(), call);
    }

    private CallDispatcher findHandler(String str) {
        // A reason that is empty or equal to cacheKey selects the default handler; any other
        // reason is looked up in the map, and an unknown one yields null, which handleRequest
        // answers with -4.
        return !TextUtils.equals(str, this.cacheKey) && !TextUtils.isEmpty(str) ? this.dispatchers.get(str) : this.handler;
    }

    public abstract Context getContext(RequestBuilder config);

    public abstract String getPageUrl();

    public abstract void bind(RequestBuilder config);

    /**
     * The context is resolved first and bind runs last, after the dispatcher and fields are set,
     * so a subclass that registers itself can already take calls.
     */
    public final void init(RequestBuilder config, UrlRules rules) {
        this.context = getContext(config);
        this.serializer = config.converter;
        this.loader = config.logger;
        this.handler = new CallDispatcher(config, this, rules);
        this.cacheKey = config.tag;
        bind(config);
    }

    @AnyThread
    public abstract void executeScript(String str);

    public final <T> void dispatchEvent(String str, T t) {
        if (destroyed)
            return;

        // The payload is serialized with the converter set in init and wrapped with the event name
        // into one script.
        String json = this.serializer.toJson(t);
        DebugLog.logDebug(StringDecoder.decode(new byte[]{}, 150) + str);
        executeScript(StringDecoder.decode(new byte[]{}, 49) + str + StringDecoder.decode(new byte[]{}, 143) + json + StringDecoder.decode(new byte[]{}, 38));
    }
}
