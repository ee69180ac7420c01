/*
 * Process-wide store of reusable SSWebView instances in two bounded lists, idle and cached, plus
 * registries of JavaScript bridge holders keyed weakly by view. Holders put views back through
 * recycleToIdle or recycleToCache, which reset the page and detach the JS listener. They take
 * views out through obtainIdle or obtainCached in first-in, first-out order. Adding to a full list
 * destroys the view instead of keeping it. The lists have no lock of their own; the business
 * bridge map is guarded by synchronizing on it, and its JavaScript registrations run on the main
 * thread.
 */
package com.bytedance.sdk.component.adexpress.webcache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.component.sdk.annotation.UiThread;
import com.bytedance.sdk.component.adexpress.template.config.AdManagerHolder;
import com.bytedance.sdk.component.adexpress.template.config.ManagerConfig;
import com.bytedance.sdk.component.bridge.WebViewBridge;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.component.webview.WebViewWrapper;
import com.bytedance.sdk.component.widget.SSWebView;
import com.protect.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class WebViewPool {

    private static volatile WebViewPool instance;

    private static final byte[] lock = new byte[0];

    /**
     * Limits for each list. These defaults are replaced from ManagerConfig when the singleton is
     * built and a config exists.
     */
    private static int maxIdleSize = 10;

    private static int maxCachedSize = 10;

    private final AtomicBoolean initialized = new AtomicBoolean(false);

    private final List<SSWebView> idleViews = new ArrayList<>();

    private final List<SSWebView> cachedViews = new ArrayList<>();

    /**
     * Weak keys let an entry drop once its view is no longer referenced elsewhere, so the map does
     * not keep discarded views alive.
     */
    private final WeakHashMap<WebViewWrapper, JsBridgeHolder> jsInterfaces = new WeakHashMap<>();

    private final WeakHashMap<WebViewWrapper, BizJsBridgeHolder> bizJsInterfaces = new WeakHashMap<>();

    private WebViewPool() {
        ManagerConfig config = AdManagerHolder.getInstance().getConfig();
        if (config != null) {
            maxIdleSize = config.getMaxIdleCount();
            maxCachedSize = config.getMaxCachedCount();
        }
    }

    /**
     * Double-checked locking on the class; the volatile field makes the fully built pool visible
     * to threads that skip the lock.
     */
    public static WebViewPool getInstance() {
        if (instance == null) {
            synchronized (WebViewPool.class) {
                if (instance == null) {
                    instance = new WebViewPool();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false only for null; otherwise destroys the view and returns true without touching
     * either list.
     */
    public boolean destroyView(SSWebView view) {
        if (view == null) {
            return false;
        }
        view.destroy();
        return true;
    }

    /**
     * The JS listener is cleared so a page loaded by the next owner cannot reach the previous
     * holder's listener through the shared bridge object.
     */
    @UiThread
    public void recycleToIdle(SSWebView view) {
        if (view == null) {
            return;
        }

        // reset the page state before the view goes back into the pool
        view.reset();
        clearJsInterface(view);
        addIdle(view);
    }

    /**
     * When the list already holds maxIdleSize views, the incoming view is destroyed rather than
     * pooled; a view already present is not added twice.
     */
    public void addIdle(SSWebView view) {
        if (view == null) {
            return;
        }
        if (idleViews.size() >= maxIdleSize) {
            view.destroy();
            return;
        }
        if (!idleViews.contains(view)) {
            idleViews.add(view);
            getIdleCount();
        }
    }

    /**
     * Same steps as recycleToIdle, ending in the cached list.
     */
    @UiThread
    public void recycleToCache(SSWebView view) {
        if (view == null) {
            return;
        }

        // reset the page state before the view goes back into the pool
        view.reset();
        clearJsInterface(view);
        addCached(view);
    }

    /**
     * Only the listener is dropped; the holder stays mapped and registered on the view, so
     * addJsInterface can attach a new listener to it.
     */
    public void clearJsInterface(SSWebView view) {
        if (view == null) {
            return;
        }
        JsBridgeHolder holder = jsInterfaces.get(view);
        if (holder != null) {
            holder.setListener(null);
        }
    }

    public int getTotalCount() {
        return idleViews.size() + getCachedCount();
    }

    public int getIdleCount() {
        return idleViews.size();
    }

    /**
     * Hands out the oldest idle view and removes it from the list, so two holders never share it;
     * returns null when the list is empty.
     */
    public SSWebView obtainIdle(Context context, String url) {
        if (getIdleCount() <= 0) {
            return null;
        }
        SSWebView view = idleViews.remove(0);
        if (view == null) {
            return null;
        }
        getIdleCount();
        return view;
    }

    public int getCachedCount() {
        return cachedViews.size();
    }

    /**
     * Destroys every view in both lists and empties them, then clears the business bridge map
     * under its lock.
     */
    public void clearAll() {
        for (SSWebView view : idleViews) {
            if (view != null) {
                view.destroy();
            }
        }
        idleViews.clear();

        for (SSWebView view : cachedViews) {
            if (view != null) {
                view.destroy();
            }
        }
        cachedViews.clear();
        synchronized (bizJsInterfaces) {
            bizJsInterfaces.clear();
        }
    }

    public SSWebView obtainCached(Context context, String url) {
        if (getCachedCount() <= 0) {
            return null;
        }
        SSWebView view = cachedViews.remove(0);
        if (view == null) {
            return null;
        }
        cachedViews.size();
        return view;
    }

    /**
     * Mirrors addIdle for the cached list with the maxCachedSize limit; with the default of 10, an
     * 11th view is destroyed.
     */
    public void addCached(SSWebView view) {
        if (view == null) {
            return;
        }
        if (cachedViews.size() >= maxCachedSize) {
            view.destroy();
            return;
        }
        if (!cachedViews.contains(view)) {
            cachedViews.add(view);
            cachedViews.size();
        }
    }

    /**
     * Reuses the view's existing holder by swapping its listener, so one holder object per view
     * serves each owner in turn; the holder is registered on the view again on every call.
     */
    @SuppressLint("JavascriptInterface")
    public void addJsInterface(SSWebView view, JsEventListener eventListener) {
        if (view == null || eventListener == null) {
            return;
        }
        JsBridgeHolder holder = jsInterfaces.get(view);
        if (holder != null) {
            holder.setListener(eventListener);
        } else {
            holder = new JsBridgeHolder(eventListener);
            jsInterfaces.put(view, holder);
        }
        view.addJavascriptInterface(holder, StringDecoder.decode(new byte[]{}, 39));
    }

    /**
     * Runs inline on the main thread; otherwise posts to the main handler, and the caller does not
     * wait for it.
     */
    private static void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            ThreadManager.getMainHandler().post(runnable);
        }
    }

    /**
     * The map is updated under its lock on the calling thread, and only the WebView call moves to
     * the main thread. The holder is kept in a final local so the posted task registers the same
     * object that was mapped.
     */
    @SuppressLint("JavascriptInterface")
    public void addBizJsInterface(final WebViewWrapper webView, WebViewBridge bridge, final String name) {
        if (webView == null || bridge == null || TextUtils.isEmpty(name)) {
            return;
        }
        final BizJsBridgeHolder bizHolder;
        synchronized (bizJsInterfaces) {
            BizJsBridgeHolder existing = bizJsInterfaces.get(webView);
            if (existing != null) {
                existing.setBridge(bridge);
            } else {
                existing = new BizJsBridgeHolder(bridge);
                bizJsInterfaces.put(webView, existing);
            }
            bizHolder = existing;
        }

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                webView.addJavascriptInterface(bizHolder, name);
            }
        });
    }

    /**
     * Detaches the bridge from the holder at once but keeps the map entry, then removes the named
     * interface on the main thread.
     */
    public void removeBizJsInterface(final WebViewWrapper webView, final String name) {
        if (webView == null || TextUtils.isEmpty(name)) {
            return;
        }
        synchronized (bizJsInterfaces) {
            BizJsBridgeHolder bizHolder = bizJsInterfaces.get(webView);
            if (bizHolder != null) {
                bizHolder.setBridge(null);
            }
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                webView.removeJavascriptInterface(name);
            }
        });
    }
}
