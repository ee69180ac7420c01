/*
 * Collects a request's type, JSON body, headers and callback through chained setters, and build
 * then fixes them in an immutable Request. execute wraps the request and lets the callback attach
 * a HandlerFactory to the wrapper. It asks that factory for a handler and passes the handler the
 * rule metadata RuleManager holds for the type, calling onStart before onFinish. Missing parts are
 * filled at build time, so a Request never holds a null body or header map.
 */
package com.bytedance.sdk.component.pipeline.chain.builder;

import com.bytedance.sdk.component.pipeline.callback.RequestCallback;
import com.bytedance.sdk.component.pipeline.callback.ResponseHandler;
import com.bytedance.sdk.component.pipeline.chain.ResponseWrapper;
import com.bytedance.sdk.component.pipeline.rule.RuleManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Builds a request of one type for the pipeline: its body, headers and the callback that hands it a handler. */
public class RequestBuilder {
    private final String type;
    private JSONObject body;
    private RequestCallback callback;
    private HashMap<String, Object> headers;

    public RequestBuilder(String type) {
        this.type = type;
    }

    public RequestBuilder() {
        this(null);
    }

    public RequestBuilder setBody(JSONObject p0) {
        this.body = p0;
        return this;
    }

    public RequestBuilder setCallback(RequestCallback p0) {
        this.callback = p0;
        return this;
    }

    public RequestBuilder setHeaders(HashMap<String, Object> p0) {
        this.headers = p0;
        return this;
    }

    public Request build() {
        // A null body becomes an empty string and null headers a fresh empty map; a given map is
        // kept by reference, so later changes to it show in the Request.
        return new Request(type, body != null ? body.toString() : "", headers != null ? headers : new HashMap<>(), callback);
    }

    public static final class Request {
        private final String type;
        private final String body;
        private final Map<String, Object> headers;
        private final RequestCallback callback;

        Request(String type, String body, Map<String, Object> headers, RequestCallback callback) {
            this.type = type;
            this.body = body;
            this.headers = headers;
            this.callback = callback;
        }

        public String getType() {
            return type;
        }

        public String getBody() {
            return body;
        }

        public Map<String, Object> getHeaders() {
            return headers;
        }

        /** Runs the request through its handler: start, then finish, each with the rule of its type. */
        public void execute() {
            ResponseWrapper wrapper = new ResponseWrapper(this);
            // Only the callback sees this local wrapper, so it alone can set a handler; without a
            // callback, or if it sets none, execute returns at the null check below.
            if (callback != null) {
                callback.onRequest(wrapper);
            }
            ResponseHandler handler = wrapper.getHandler() != null ? wrapper.getHandler().create() : null;
            if (handler == null) {
                return;
            }
            Map<String, Object> metadata = RuleManager.INSTANCE.getRule(type);
            handler.onStart(wrapper, metadata);
            handler.onFinish(wrapper, metadata);
        }
    }
}
