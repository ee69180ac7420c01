/*
 * Chainable, mutable configuration for a Loader, whose constructor reads these public fields
 * directly. The two constructors differ in their default url and tag and in whether a WebView
 * source is set. build runs validate and then constructs the Loader, so every setter must be
 * called before build.
 */
package com.bytedance.sdk.component.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.webview.WebViewWrapper;
import com.strings.codec.util.StringDecoder;

import java.util.LinkedHashSet;
import java.util.Set;

import obfuscated.strings.codec.text.util.TextDecoder;

public class RequestBuilder {
    public String url;

    public ImageParser callback;

    public JsonConverter converter;

    public String tag;

    public boolean diskCache;

    public boolean strict;

    public boolean useCache;

    /**
     * LinkedHashSet keeps insertion order and ignores duplicate entries.
     */
    public final Set<String> names;

    public final Set<String> extras;
    public Context context;

    public boolean hasDefault;

    public boolean debug;

    public UrlFilter.Rule imageProvider;

    public BaseBridge dispatcher;

    public Provider logger;

    public WebViewWrapper source;

    public Context getContext() {
        return context;
    }

   public RequestBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public RequestBuilder() {
        url = StringDecoder.decode(new byte[]{
        }, 139);
        tag = StringDecoder.decode(new byte[]{
        }, 226);
        names = new LinkedHashSet<>();
        extras = new LinkedHashSet<>();
    }

    /**
     * Setting source makes Loader fall back to a WebViewBridge and makes a non-empty url mandatory
     * in validate.
     */
    public RequestBuilder(WebViewWrapper source) {
        url = StringDecoder.decode(new byte[]{
        }, 99);
        tag = TextDecoder.decode(new byte[]{
        }, 49);
        names = new LinkedHashSet<>();
        extras = new LinkedHashSet<>();
        this.source = source;
    }

    public RequestBuilder setDispatcher(BaseBridge dispatcher) {
        this.dispatcher = dispatcher;
        return this;
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Wraps the converter in a JsonConverter; without this call validate always throws.
     */
    public RequestBuilder setConverter(Converter converter) {
        this.converter = JsonConverter.create(converter);
        return this;
    }

    public RequestBuilder setStrict(boolean strict) {
        this.strict = strict;
        return this;
    }

    public RequestBuilder enableDiskCache() {
        this.diskCache = true;
        return this;
    }

    private void validate() {
        // Since && binds tighter than ||, this fails when source, hasDefault and dispatcher are
        // all unset, when a source is set but url is empty, or when no converter exists.
        if (source == null && !hasDefault && dispatcher == null || TextUtils.isEmpty(url) && source != null || converter == null)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{
            }, 91));
    }

    public Loader build() {
        validate();
        Loader bridge = new Loader(this);
        return bridge;
    }
}
