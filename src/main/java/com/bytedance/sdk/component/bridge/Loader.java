/*
 * Wires a RequestBuilder's settings into a BaseBridge dispatcher, then registers synchronous
 * callbacks and task factories with the dispatcher's handler and dispatches events through it. The
 * constructor chooses the dispatcher, optionally fetches UrlRules from the static cacheManager
 * keyed by the builder's tag, and sets the global DebugLog and LogUtils switches. Once cancel has
 * run, each registering or dispatching call first reports the cancelled state through
 * checkCancelled.
 */
package com.bytedance.sdk.component.bridge;

import com.bytedance.component.sdk.annotation.AnyThread;
import com.bytedance.component.sdk.annotation.UiThread;
import com.bytedance.sdk.component.webview.WebViewWrapper;

import java.util.ArrayList;
import java.util.List;

import obfuscated.strings.codec.text.util.TextDecoder;

public class Loader {
    private final List<ImageParser> listeners = new ArrayList();

    private final RequestBuilder builder;

    private final BaseBridge dispatcher;

    private volatile boolean cancelled;

    private final WebViewWrapper client;

    /**
     * Shared by every Loader; while it is null the dispatcher is initialized with null rules.
     */
    public static RulesRegistry cacheManager;

    public static RequestBuilder builder(WebViewWrapper source) {
        return new RequestBuilder(source);
    }

    /**
     * Callable from any thread; forwards the event and result to the dispatcher after the
     * cancellation check.
     */
    @AnyThread
    public <T> void put(String event, T result) {
        checkCancelled();
        this.dispatcher.dispatchEvent(event, result);
    }

    public Loader(RequestBuilder builder) {
        this.cancelled = false;
        this.builder = builder;
        UrlRules rules = null;
        // Rules are fetched only when the builder opted in with useCache and a registry is
        // installed.
        if (builder.useCache && cacheManager != null)
            rules = cacheManager.getRules(builder.tag);
        // With a WebView source, a default WebViewBridge fills in a missing dispatcher; without a
        // source the builder's dispatcher is taken as is and must be set for init to succeed.
        if (builder.source != null) {
            this.dispatcher = (builder.dispatcher != null) ? builder.dispatcher : new WebViewBridge();
        } else {
            this.dispatcher = builder.dispatcher;
        }
        this.dispatcher.init(builder, rules);
        this.client = builder.source;
        this.listeners.add(builder.callback);
        // Both switches are static, so the most recently built Loader decides strict and debug
        // behaviour for all.
        DebugLog.setEnabled(builder.strict);
        LogUtils.setEnabled(builder.debug);
    }

    public Loader addCallback(String event, Callback<?, ?> callback) {
        return addCallback(event, null, callback);
    }

    /**
     * Must run on the UI thread; registers the callback with the dispatcher's handler keyed by the
     * event name.
     */
    @UiThread
    public Loader addCallback(String event, String name, Callback<?, ?> callback) {
        checkCancelled();
        this.dispatcher.handler.registerMethod(event, callback);
        return this;
    }

    public Loader addTask(String name, Task.Factory factory) {
        return addTask(name, null, factory);
    }

    /**
     * Registers the factory under name so the handler can create Task instances for calls to it.
     */
    @UiThread
    public Loader addTask(String name, String thread, Task.Factory factory) {
        checkCancelled();
        this.dispatcher.handler.registerAsync(name, factory);
        return this;
    }

    public void cancel() {
        // The flag makes repeated cancel calls no-ops, so destroy runs at most once.
        if (!cancelled) {
            this.dispatcher.destroy();
            cancelled = true;
            for (ImageParser listener : this.listeners) {
            }
        }
    }

    /**
     * After cancel, hands an IllegalStateException to DebugLog.rethrowIfEnabled; when that
     * returns, the caller carries on.
     */
    private void checkCancelled() {
        if (this.cancelled)
            DebugLog.rethrowIfEnabled(new IllegalStateException(TextDecoder.decode(new byte[]{
            }, 140)));
    }
}
