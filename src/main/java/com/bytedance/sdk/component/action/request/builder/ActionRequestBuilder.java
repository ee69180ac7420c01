/*
 * Collects an action name, ad data and caller values, then freezes them into a Request whose
 * execute hands them to ActionConfigStore.run. The setters return the builder so calls chain.
 * Build may be called more than once, and each call returns a new Request made from the current
 * values.
 */
package com.bytedance.sdk.component.action.request.builder;

import com.bytedance.sdk.component.action.config.store.ActionConfigStore;

import java.util.Map;
import org.json.JSONObject;

/** Builds the run of one template action (see {@link ActionConfigStore}). */
public class ActionRequestBuilder {
    private final String action;
    private JSONObject adData;
    private Map<String,Object> params;

    public ActionRequestBuilder(String p0) {
        this.action = p0;
    }

    /**
     * With a null name, execute always returns false, because ActionConfigStore.getAction answers
     * null for a null name.
     */
    public ActionRequestBuilder() {
        this(null);
    }

    public Request build() {
        return new Request(action, adData, params);
    }

    public com.bytedance.sdk.component.action.request.builder.ActionRequestBuilder setAdData(JSONObject p0) {
        this.adData = p0;
            return this;
    }

    public com.bytedance.sdk.component.action.request.builder.ActionRequestBuilder setParams(Map<String,Object> p0) {
        this.params = p0;
            return this;
    }

    public static class Request {
        private final String action;
        private final JSONObject adData;
        private final Map<String, Object> params;

        /**
         * Ad data and params may be null; execute passes them to the handler exactly as given
         * here.
         */
        Request(String action, JSONObject adData, Map<String, Object> params) {
            this.action = action;
            this.adData = adData;
            this.params = params;
        }

        /** Runs the action; false when the template declared no such action or nothing runs its kind. */
        public boolean execute() {
            return ActionConfigStore.run(action, adData, params);
        }
    }
}
