/*
 * Builds a request's headers and JSON body. The constructor runs buildBaseHeader and then
 * buildBaseBody, so the shared fields are in place before subclass code adds its own through
 * addHeader and the putBody overloads. getHeader and getBody hand out the same map and object
 * these calls fill, which is what the NetworkRequest interface exposes.
 */
package com.kwad.sdk.core.network;

import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A request with a JSON body: subclasses put their common fields in {@link #buildBaseBody} and
 * {@link #buildBaseHeader}, then their own.
 */
public abstract class BaseNetworkRequest implements NetworkRequest {
    protected final JSONObject mBodyParams = new JSONObject();
    private final Map<String, String> mHeader = new HashMap<>();

    /**
     * Both hooks run inside this constructor, before any subclass constructor body or subclass
     * field initializer, so an override must not read subclass fields. This class's own map and
     * JSON object already exist here, because their initializers run before the constructor body.
     */
    protected BaseNetworkRequest() {
        buildBaseHeader();
        buildBaseBody();
    }

    public abstract void buildBaseBody();

    public void buildBaseHeader() {
    }

    public final void addHeader(String key, String value) {
        mHeader.put(key, value);
    }

    public final void putBody(String key, String value) {
        JsonUtils.putValue(mBodyParams, key, value);
    }

    public final void putBody(String key, int value) {
        JsonUtils.putValue(mBodyParams, key, value);
    }

    public final void putBody(String key, long value) {
        JsonUtils.putValue(mBodyParams, key, value);
    }

    public final void putBody(String key, boolean value) {
        JsonUtils.putValue(mBodyParams, key, value);
    }

    public final void putBody(String key, JSONObject value) {
        JsonUtils.putValue(mBodyParams, key, value);
    }

    public final void putBody(String key, JSONArray value) {
        JsonUtils.putValue(mBodyParams, key, value);
    }

    public final void putBody(String key, com.kwad.sdk.core.b_2 value) {
        JsonUtils.putJsonModel(mBodyParams, key, value);
    }

    @Override
    public Map<String, String> getHeader() {
        // Returns the live map, not a copy, so headers added later appear in it and a caller can
        // change it.
        return mHeader;
    }

    @Override
    public JSONObject getBody() {
        return mBodyParams;
    }

    protected final void reportSdkCaughtException(Throwable throwable) {
        ServiceProvider.reportSdkCaughtException(throwable);
    }
}
