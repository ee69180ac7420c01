/*
 * Base holder that supplies a pooled or freshly built SSWebView for rendering an ad page, checks
 * its inputs before loading, and hands the outcome to a LoadCallback. The constructor picks the
 * view and render stores the callback and starts the load. The page's result comes back through
 * onRenderResult, which moves to the main thread before onRenderReady sizes the view and reports
 * success or error. The cacheable flag, set from that result, later decides in release whether the
 * view goes back to WebViewPool or is destroyed. Subclasses supply onStateChanged and
 * onBeforeRelease and can hook onPrepare, onVisibilityChange and onReleased.
 */
package com.bytedance.sdk.component.adexpress.webcache;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.component.sdk.annotation.UiThread;
import com.bytedance.sdk.component.adexpress.AdExpressContext;
import com.bytedance.sdk.component.adexpress.RenderParams;
import com.bytedance.sdk.component.adexpress.ViewEventListener;
import com.bytedance.sdk.component.adexpress.common.DisplayUtils;
import com.bytedance.sdk.component.adexpress.cache.ResourceCache;
import com.bytedance.sdk.component.adexpress.timer.AdConfig;
import com.bytedance.sdk.component.adexpress.timer.AdResult;
import com.bytedance.sdk.component.adexpress.timer.AdResultListener;
import com.bytedance.sdk.component.adexpress.timer.LoadCallback;
import com.bytedance.sdk.component.adexpress.timer.RenderHolder;
import com.bytedance.sdk.component.adexpress.timer.TimeoutParams;
import com.bytedance.sdk.component.adexpress.theme.ThemeListener;
import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;
import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.component.utils.WebViewHelper;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.component.widget.web.BizWebView;
import com.protect.strings.codec.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import secure.text.strings.cipher.StringCipher;

public abstract class BaseWebViewHolder implements RenderHolder, AdResultListener, ThemeListener, ViewEventListener {
    private Context context;
    private String adUrl;
    private String pageUrl;
    private AdConfig renderConfig;
    private boolean paused;
    public JSONObject materialInfo;
    /**
     * Passed to onStateChanged when a successful render is shown; defaults to 8.
     */
    public int cacheLimit = 8;
    /**
     * Set by release so later calls return early, such as one from onActivityDestroyed after a
     * manual release.
     */
    public AtomicBoolean released = new AtomicBoolean(false);
    /**
     * Copied from AdResult.isSuccess in onRenderResult; true sends the view back to the pool on
     * release, false destroys it.
     */
    public boolean cacheable;
    /**
     * True when the view came from WebViewPool rather than being built here; render reports it to
     * the monitor and uses it to choose between loading a content string and loading pageUrl.
     */
    private boolean useCachedView = false;
    private boolean dynamic = false;
    private TimeoutParams viewListener;
    /**
     * hashCode of the activity hosting the view, captured in onAttach; 0 means none was recorded,
     * and then onActivityDestroyed ignores every activity.
     */
    private int activityHash;
    /**
     * volatile because onRenderResult may read it off the main thread after render stored it.
     */
    private volatile LoadCallback callback;

    public SSWebView webView;

    /**
     * Registers for theme changes, then picks the view. In app-context mode createWebView does
     * this. Otherwise a pooled view is tried first, then a new one is built on the shared context,
     * and webView stays null when that context is also null.
     */
    public BaseWebViewHolder(Context context, AdConfig renderConfig, ThemeStatusBroadcastReceiver themeBroadcastReceiver) {
        this.context = context;
        this.renderConfig = renderConfig;
        this.adUrl = renderConfig.getUrl();
        themeBroadcastReceiver.addListener(this);
        if (AdExpressContext.isAppContextEnabled()) {
            createWebView();
        } else {
            webView = obtainWebView();
            if (webView == null) {
                if (AdExpressContext.getContext() != null) {
                    webView = new SSWebView(AdExpressContext.getContext());
                }
            } else {
                useCachedView = true;
            }
        }

    }

    /**
     * Uses the same useCachePool test as obtainWebView, so a view goes back to the list it was
     * taken from as long as the setting gives the same answer both times.
     */
    private void recycleWebView() {
        if (renderConfig.useCachePool()) {
            WebViewPool.getInstance().recycleToCache(webView);
        } else {
            WebViewPool.getInstance().recycleToIdle(webView);
        }
    }

    /**
     * Falls back to the shared context when none was passed. A new view wraps the application
     * context in a MutableContextWrapper, so it is not built on an activity context.
     */
    private void createWebView() {
        if (context == null && AdExpressContext.getContext() != null) {
            context = AdExpressContext.getContext();
        }
        if (context != null) {
            webView = obtainWebView();
            if (webView == null) {
                webView = new SSWebView(new MutableContextWrapper(context.getApplicationContext()));
            } else {
                useCachedView = true;
            }
        }
    }

    /**
     * Takes the oldest view from the cached or idle list, depending on useCachePool; returns null
     * when that list is empty.
     */
    private SSWebView obtainWebView() {
        SSWebView obtainedView = null;
        if (renderConfig.useCachePool()) {
            obtainedView = WebViewPool.getInstance().obtainCached(context, adUrl);
        } else {
            obtainedView = WebViewPool.getInstance().obtainIdle(context, adUrl);
        }
        return obtainedView;
    }

    /**
     * resumeTimers in Android affects all WebViews in the process; any exception from it is
     * swallowed so resuming never throws to the caller.
     */
    public void resumeWebView() {
        if (getWebView2() == null) {
            return;
        }
        try {
            getWebView2().getWebView().resumeTimers();
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Runs the subclass hook, then records the host activity so onActivityDestroyed can release
     * this holder when that activity ends. If no activity is found, the saved hash keeps its
     * earlier value.
     */
    public void onAttach() {
        onPrepare();
        Activity activity = ActivityStarter.getActivity(webView);
        if (activity != null) activityHash = getActivityHash(activity);
    }

    public AdConfig getRenderConfig() {
        return renderConfig;
    }

    /**
     * The view is removed from its parent first because Android refuses to add a view that still
     * has a parent, which a pooled view must allow when reused. A view from a successful render is
     * recycled, and any other view is destroyed.
     */
    public void release() {
        if (released.get()) {
            return;
        }
        released.set(true);
        onBeforeRelease();
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        if (cacheable) {
            recycleWebView();
        } else {
            WebViewPool.getInstance().destroyView(webView);
        }
    }

    public SSWebView getAttachedWebView() {
        return getWebView2();
    }

    @Override
    public View getView() {
        return getAttachedWebView();
    }

    public abstract void onStateChanged(int state);

    public void onPrepare() {
    }

    public abstract void onBeforeRelease();

    public void onReleased() {

    }

    /**
     * Stores the URL that render loads into a freshly built view; render rejects an empty value
     * with 102.
     */
    public void setPageUrl(String widgetCode) {
        this.pageUrl = widgetCode;
    }

    private int getActivityHash(Activity activity) {
        return activity.hashCode();
    }

    public SSWebView getWebView2() {
        return webView;
    }

    public void setViewListener(TimeoutParams listener) {
        this.viewListener = listener;
    }

    /**
     * The checks run in order, and each failure reports through the callback and stops: 102 for a
     * missing view or an empty pageUrl, 103 for material data that ResourceCache rejects. Without
     * the cache pool, which check runs depends on dynamic; with the pool, only type 9 is checked.
     * The result arrives later through onRenderResult.
     */
    @Override
    public void render(LoadCallback callback) {
        this.callback = callback;
        if (getWebView2() == null || getWebView2().getWebView() == null) {
            this.callback.onError(102, StringCipher.decode(new byte[]{}, 118) + (getWebView2() == null)
                    + StringDecoder.decode(new byte[]{}, 205));
            return;
        }

        if (TextUtils.isEmpty(pageUrl)) {
            this.callback.onError(102, StringDecoder.decode(new byte[]{}, 147));
            return;
        }

        if (!renderConfig.useCachePool()) {
            if (!dynamic && !ResourceCache.hasNonEmptyKeyB(materialInfo)) {
                this.callback.onError(103, StringDecoder.decode(new byte[]{}, 175) + (materialInfo == null));
                return;
            }
            if (dynamic && !ResourceCache.hasValidItems(materialInfo)) {
                this.callback.onError(103, StringDecoder.decode(new byte[]{}, 224) + (materialInfo == null));
                return;
            }
        } else {
            if (getType() == 9) {
                if (!ResourceCache.hasNonEmptyKeyA(materialInfo)) {
                    this.callback.onError(103, StringCipher.decode(new byte[]{}, 10) + (materialInfo == null));
                    return;
                }
            }
        }
        renderConfig.getMonitor().setUseCache(useCachedView);
        // A pooled view loads a content string through WebViewHelper instead of pageUrl. If that
        // throws, the view is destroyed and 102 is reported with the exception message.
        if (useCachedView) {
            try {
                String content = StringDecoder.decode(new byte[]{}, 231);
                webView.clearView();
                renderConfig.getMonitor().onLoadStart();
                WebViewHelper.load(webView.getWebView(), content);
            } catch (Exception e) {
                WebViewPool.getInstance().destroyView(webView);
                this.callback.onError(102, StringDecoder.decode(new byte[]{}, 122) + e.getMessage());
            }
        } else {
            // A freshly built view loads pageUrl directly, after clearView drops whatever it
            // showed before.
            BizWebView webView = getWebView2();
            webView.clearView();
            renderConfig.getMonitor().onLoadStart();
            webView.loadUrl(this.pageUrl);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * A null result, or for type 0 a width or height of zero or less, is reported as 105; for
     * example, 320 by 0 fails. Otherwise cacheable is set from the success flag and onRenderReady
     * runs on the main thread, because it changes layout params. It runs directly when already
     * there, or is posted through a main-looper Handler.
     */
    @Override
    public void onRenderResult(final AdResult result) {
        if (result == null) {
            if (callback != null) {
                callback.onError(105, StringDecoder.decode(new byte[]{}, 210));
            }
            return;
        }
        boolean isDynamic = result.isSuccess();
        final float width = (float) result.getWidth();
        final float height = (float) result.getHeight();
        if (getType() == 0 && (width <= 0 || height <= 0)) {
            if (callback != null) {
                callback.onError(105, StringCipher.decode(new byte[]{}, 156) + width
                        + StringDecoder.decode(new byte[]{}, 209) + height);
            }
            return;
        }
        cacheable = isDynamic;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onRenderReady(result, width, height);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onRenderReady(result, width, height);
                }
            });
        }
    }

    public void onVisibilityChange(boolean isDynamic, int visibility) {
    }

    /**
     * Success is shown only when the result succeeded and the holder is not paused: the view is
     * sized, the subclass gets the state, and the callback gets the view. A failed result destroys
     * the view before its own code and message are passed on as an error. A successful result
     * while paused keeps the view but still reports an error.
     */
    public void onRenderReady(AdResult result, float width, float height) {
        int visibility = result.getCode();
        onVisibilityChange(cacheable, visibility);
        if (cacheable && !paused) {
            updateLayoutSize(width, height);
            onStateChanged(cacheLimit);
            if (callback != null) {
                callback.onSuccess(getWebView2(), result);
            }
        } else {
            if (!cacheable) {
                WebViewPool.getInstance().destroyView(webView);
            }
            notifyError(result.getCode(), result.getMessage());
        }
    }

    /**
     * Both overloads forward to the listener from setViewListener, reading the field once so a
     * change to null between the check and the call has no effect.
     */
    @Override
    public void onViewEvent(View view, int type, RenderParams renderParams) {
        TimeoutParams listener = viewListener;
        if (listener != null) {
            listener.onViewEvent(view, type, renderParams);
        }
    }

    @Override
    public void onViewEvent(View view, int type, RenderParams renderParams, int eye) {
        TimeoutParams listener = viewListener;
        if (listener != null) {
            listener.onViewEvent(view, type, renderParams, eye);
        }
    }

    /**
     * In app-context mode with type 9, the view fills its parent and the sizes are ignored.
     * Otherwise the dp values are converted to pixels and truncated by the int cast, so 274.9
     * becomes 274. The cast requires existing layout params to be FrameLayout.LayoutParams or
     * null.
     */
    @UiThread
    public void updateLayoutSize(final float width, final float height) {
        renderConfig.getMonitor().onLayoutUpdate();
        if (AdExpressContext.isAppContextEnabled() && getType() == 9) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getWebView2().getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getWebView2().setLayoutParams(params);
            return;
        }
        int widthPx = (int) DisplayUtils.dpToPxFloat(context, width);
        int heightPx = (int) DisplayUtils.dpToPxFloat(context, height);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getWebView2().getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(widthPx, heightPx);
        }
        params.width = widthPx;
        params.height = heightPx;
        getWebView2().setLayoutParams(params);
    }

    /**
     * Type 0 turns on the size check in onRenderResult; a subclass returning 9 gets the cache-pool
     * material check in render and the full-parent layout.
     */
    @Override
    public int getType() {
        return 0;
    }

    private void notifyError(int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    /**
     * Matches by hashCode against the value saved in onAttach; 0 means nothing was recorded, so
     * the event is ignored. release is guarded against repeats, but onReleased runs on every
     * match.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activityHash == 0) return;
        if (activity != null && activity.hashCode() == activityHash) {
            release();
            onReleased();
        }
    }
}
