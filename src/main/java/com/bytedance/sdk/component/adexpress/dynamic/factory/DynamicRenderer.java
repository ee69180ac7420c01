/*
 * Renders a parsed dynamic ad layout into a DynamicRootView and reports the outcome once to a
 * LoadCallback. render stores the callback, arms a timeout task and starts loading, either
 * directly or through a handler. When the render engine reports a parsed node tree, the timeout is
 * cancelled, children are sorted by z-index and positions are made parent-relative with offset
 * fixes, and the tree is handed to the root view. The root view reports back through
 * onRenderResult, which forwards only the first result it receives. Interaction callbacks from the
 * root view are relayed to the listener set with setListener.
 */
package com.bytedance.sdk.component.adexpress.dynamic.factory;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.RenderParams;
import com.bytedance.sdk.component.adexpress.cache.ResourceCache;
import com.bytedance.sdk.component.adexpress.common.Scheduler2;
import com.bytedance.sdk.component.adexpress.dynamic.callback.RenderListener;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicRootView;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.adexpress.dynamic.model.NodeStyle;
import com.bytedance.sdk.component.adexpress.timer.AdConfig;
import com.bytedance.sdk.component.adexpress.timer.AdResult;
import com.bytedance.sdk.component.adexpress.timer.LoadCallback;
import com.bytedance.sdk.component.adexpress.timer.TimeoutParams;
import com.bytedance.sdk.component.adexpress.timer.ExpressRenderer;
import com.bytedance.sdk.component.adexpress.timer.RenderResultListener;
import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.codec.text.util.TextDecoder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.text.crypto.strings.StringDecoder;

import org.json.JSONObject;

public class DynamicRenderer implements ExpressRenderer, RenderResultListener {
    private Context context;
    private DynamicRootView rootView;
    private AdConfig settings;
    /**
     * Render engine that loads and parses the template; its concrete type picks render type 3 or 2
     * and the error-code family, 123/127/128 or 113/117/118.
     */
    private com.bytedance.sdk.component.adexpress.dynamic.layout.RenderEngine dataLoader;
    private LoadCallback renderCallback;
    private TimeoutParams listener;
    /**
     * Set by render and cleared by cancelTimeout once parsing completes; if it fires first,
     * RenderTimeoutTask reports a failure.
     */
    private ScheduledFuture<?> timeoutFuture;
    /**
     * Latch read by onRenderResult so that only the first result reaches renderCallback; later
     * results are ignored.
     */
    private AtomicBoolean renderStarted = new AtomicBoolean(false);
    /**
     * When true, loading runs on ThreadManager.getHandler() and the parsed tree is rendered on the
     * thread that reports it, with no post to the main handler.
     */
    private volatile boolean delayRender = false;

    public DynamicRenderer(Context context, ThemeStatusBroadcastReceiver themeStatusBroadcastReceiver, boolean isDinamicDraw,
                           com.bytedance.sdk.component.adexpress.dynamic.layout.RenderEngine dataLoader, AdConfig settings, com.bytedance.sdk.component.adexpress.dynamic.callback.ExpressBackupView bannerExpressBackupView) {
        this.context = context;
        this.rootView = new DynamicRootView(context, themeStatusBroadcastReceiver, isDinamicDraw, settings, bannerExpressBackupView);
        this.dataLoader = dataLoader;
        this.settings = settings;
        // Registers this object so the root view's outcome arrives in onRenderResult.
        rootView.setRenderListener(this);
        this.settings = settings;
    }

    @Override
    public int getRenderType() {
        // The result tags the render tracker marks and is passed to rootView.render.
        if (dataLoader instanceof com.bytedance.sdk.component.adexpress.dynamic.layout.DynamicRenderer) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public void render(LoadCallback renderCallback) {
        // Stored first because onRenderResult uses it to report the outcome.
        this.renderCallback = renderCallback;
        int renderTimeout = settings.getRenderTimeout();
        // A negative timeout fails at once with 127/117 and a message that ends with the timeout
        // value; zero still schedules the task, with no wait.
        if (renderTimeout >= 0) {
            // The timeout starts before any render delay, so the delay counts against it: a 3000
            // ms timeout with a 500 ms delay leaves 2500 ms to load and parse.
            timeoutFuture = Scheduler2.schedule(new RenderTimeoutTask(2), renderTimeout, TimeUnit.MILLISECONDS);

            if (delayRender) {
                ThreadManager.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAndRender();
                    }
                }, settings.getRenderDelay());
            } else if (Looper.getMainLooper() == Looper.myLooper() && settings.getRenderDelay() <= 0) {
                loadAndRender();
            } else {
                ThreadManager.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadAndRender();
                    }
                }, settings.getRenderDelay());
            }
        } else {
            int renderErrorCode = dataLoader instanceof com.bytedance.sdk.component.adexpress.dynamic.layout.DynamicRenderer ? 127 : 117;
            rootView.onRenderFail(renderErrorCode, new StringBuilder(StringDecoder.decode(new byte[]{}, 9)).append(renderTimeout).toString());
        }
    }

    private void loadAndRender() {
        // Load start is marked before the template check, so a failed template still has a start
        // mark.
        settings.getRenderTracker().markLoadStart(getRenderType());

        JSONObject templateJson = settings.getTemplateJson();

        // A template that fails this check ends the render with 123/113 and a message that ends
        // with whether the template is null.
        if (!ResourceCache.hasNonEmptyKeyB(templateJson)) {
            int errorCode = dataLoader instanceof com.bytedance.sdk.component.adexpress.dynamic.layout.DynamicRenderer ? 123 : 113;
            rootView.onRenderFail(errorCode, new StringBuilder(StringDecoder.decode(new byte[]{}, 136))
                    .append(templateJson == null).toString());
            return;
        }

        // The listener is set before load is called, so a parse that finishes inside load is still
        // received.
        dataLoader.setRenderListener(new RenderListener() {
            @Override
            public void onParsed(DynamicNode dynamicNode) {
                // Cancelling first stops the timeout from failing a render that has already
                // parsed.
                cancelTimeout();
                settings.getRenderTracker().markParseEnd(getRenderType());
                // Both steps change the tree in place before renderDynamic sees it.
                sortChildren(dynamicNode);
                applyLayoutOffsets(dynamicNode);

                if (delayRender) {
                    renderDynamic(dynamicNode);
                } else {
                    ThreadManager.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            renderDynamic(dynamicNode);
                        }
                    });
                }

                // The null check is needed because onParsed can receive a null node, which
                // renderDynamic reports as a failure.
                if (rootView != null && dynamicNode != null) {
                    rootView.setBgColor(dynamicNode.getContent());
                    rootView.setBgMaterialCenterCalcColor(dynamicNode.getKeyedStrings());
                }
            }
        });

        dataLoader.load(settings);
    }

    private void cancelTimeout() {
        try {
            // cancel(false) does not interrupt a timeout task that is already running; clearing
            // the field makes later calls do nothing.
            if (timeoutFuture != null && !timeoutFuture.isCancelled()) {
                timeoutFuture.cancel(false);
                timeoutFuture = null;
            }
        } catch (Throwable e) {
            Logger2.logThrowable(e);
        }
    }

    /**
     * onRenderResult treats a success with an empty root view as a failure.
     */
    private boolean hasChildViews() {
        if (rootView == null) return false;
        return rootView.getChildCount() != 0;
    }

    /**
     * Only type 2 reports anything; render schedules it with 2, and it fails with 127/117 and a
     * null message.
     */
    public class RenderTimeoutTask implements Runnable {

        private int type;

        public RenderTimeoutTask(int renderType) {
            type = renderType;
        }

        public void run() {
            if (type == 2) {
                int errorCode = dataLoader instanceof com.bytedance.sdk.component.adexpress.dynamic.layout.DynamicRenderer ? 127 : 117;
                rootView.onRenderFail(errorCode, null);
            }
        }
    }

    private void renderDynamic(DynamicNode dynamicNode) {
        // A null tree fails with the same codes as a missing template, 123/113.
        if (dynamicNode == null) {
            int errorCode = dataLoader instanceof com.bytedance.sdk.component.adexpress.dynamic.layout.DynamicRenderer ? 123 : 113;
            rootView.onRenderFail(errorCode, TextDecoder.decode(new byte[]{}, 111));
            return;
        }
        settings.getRenderTracker().markRenderStart(getRenderType());
        // Any exception from rootView.render becomes failure 128/118, with the exception message
        // appended.
        try {
            rootView.render(dynamicNode, getRenderType());
        } catch (Exception e) {
            int errorCode = dataLoader instanceof com.bytedance.sdk.component.adexpress.dynamic.layout.DynamicRenderer ? 128 : 118;
            rootView.onRenderFail(errorCode, new StringBuilder().append(StringDecoder.decode(new byte[]{}, 209)).append(e.getMessage()).toString());
        }
    }

    /**
     * Sorts each level recursively so that larger z-index values come later, for example z-indexes
     * 2, 0, 1 become 0, 1, 2; a pair with a null style compares as equal.
     */
    private void sortChildren(DynamicNode dynamicNode) {
        if (dynamicNode == null) {
            return;
        }

        List<DynamicNode> children = dynamicNode.getChildren();
        if (children != null && children.size() > 0) {
            Collections.sort(children, new Comparator<DynamicNode>() {
                @Override
                public int compare(DynamicNode o1, DynamicNode o2) {
                    NodeStyle s1 = o1.getTemplate().getStyle();
                    NodeStyle s2 = o2.getTemplate().getStyle();
                    if (s1 == null || s2 == null) {
                        return 0;
                    }
                    return s1.getZIndex() >= s2.getZIndex() ? 1 : -1;
                }
            });
            for (DynamicNode child : children) {
                if (child != null) {
                    sortChildren(child);
                }
            }
        }
    }

    // Makes positions relative to the parent and shifts nodes by the offset found in matching grandchildren.
    private void applyLayoutOffsets(DynamicNode node) {
        if (node == null) {
            return;
        }

        // Built from this node's children and applied to this node only after its own position has
        // been made relative.
        float originalPaddingLeft = 0.0f;

        List<DynamicNode> children = node.getChildren();
        if (children != null && children.size() > 0) {
            for (DynamicNode child : children) {
                float paddingLeft = 0.0f;
                // Holds when the child's bottom edge (y plus height) is at or above this node's
                // top. Both values are still absolute here, because neither node has been
                // converted yet.
                if (child.getY() <= node.getY() - child.getHeight()) {
                    List<DynamicNode> childs = child.getChildren();
                    if (childs != null && childs.size() > 0) {
                        for (DynamicNode groupChild : childs) {
                            // If several grandchildren match, the last one sets both values.
                            if (groupChild.getTemplate().getType().equals(StringDecoder.decode(new byte[]{}, 153))) {
                                paddingLeft = groupChild.getTemplate().getPadding();
                                // Example: padding -20, node y 100, child y 70 and layout offset 5
                                // give 20 + 100 - 70 + 5 = 55.
                                originalPaddingLeft = -paddingLeft + node.getY() - child.getY() + child.getTemplate().getStyle().getLayoutOffset();
                            }
                        }
                    }
                }
                // The recursion makes the child's coordinates relative to this node before the
                // shift below is applied.
                applyLayoutOffsets(child);
                // Only a padding of -15 or less applies. With -20, a child with height 40 and y 30
                // becomes height 60 and y 10, and each grandchild moves down 20, so it keeps its
                // place.
                if (paddingLeft <= -15.0f) {
                    child.setHeight(child.getHeight() - paddingLeft);
                    child.setY(child.getY() + paddingLeft);
                    for (DynamicNode groupChild : child.getChildren()) {
                        groupChild.setY(groupChild.getY() - paddingLeft);
                    }
                }
            }
        }

        // The root keeps absolute coordinates and skips the upward extension below.
        DynamicNode parent = node.getParent();
        if (parent == null) {
            return;
        }
        // The parent's x and y are still absolute here, because the parent converts itself only
        // after it has processed all its children.
        float v = node.getX() - parent.getX();
        float u = node.getY() - parent.getY();
        node.setX(v);
        node.setY(u);

        // A positive offset, such as 55, moves the node up by 55 and makes it 55 taller, and moves
        // its children down by 55 so they stay where they were.
        if (originalPaddingLeft > 0) {
            node.setY(node.getY() - originalPaddingLeft);
            node.setHeight(node.getHeight() + originalPaddingLeft);
            for (DynamicNode groupChild : node.getChildren()) {
                groupChild.setY(groupChild.getY() + originalPaddingLeft);
            }
        }
    }

    @Override
    public View getView() {
        return getDynamicRootView();
    }

    public DynamicRootView getDynamicRootView() {
        return getRootView();
    }

    /**
     * Walks the tree depth-first and stops the animation on every Animatable view, the root
     * included.
     */
    private void releaseViews(View rootView) {
        if (rootView == null) {
            return;
        }
        if (rootView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) rootView).getChildCount(); i++) {
                releaseViews(((ViewGroup) rootView).getChildAt(i));
            }
        }

        if (rootView instanceof com.bytedance.sdk.component.adexpress.dynamic.dynamicview.Animatable) {
            ((com.bytedance.sdk.component.adexpress.dynamic.dynamicview.Animatable) rootView).stopAnimation();
        }

    }

    /**
     * Stops animations only; views stay attached.
     */
    public void release() {
        releaseViews(getDynamicRootView());
    }

    public void pause() {
        rootView.pause();
    }

    public void resume() {
        rootView.resume();
    }

    public DynamicRootView getRootView() {
        return rootView;
    }

    /**
     * Read both when render schedules loading and in onParsed, so it must be set before render to
     * change the threading.
     */
    public void setDelayRender(boolean delayRender) {
        this.delayRender = delayRender;
    }

    public void setSoundMute(boolean isMute) {
        rootView.setSoundMute(isMute);
    }

    public void setListener(TimeoutParams listener) {
        this.listener = listener;
    }

    @Override
    public void onRenderResult(AdResult adResult) {
        if (renderStarted.get()) return;
        renderStarted.set(true);
        if (adResult.isSuccess() && hasChildViews()) {
            // Success needs at least one child view; the root is given MATCH_PARENT layout params
            // before it is handed to the callback.
            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(layoutParam);
            renderCallback.onRenderSuccess(getDynamicRootView(), adResult);
        } else {
            // Covers both reported errors and successes that left the root view empty.
            renderCallback.onRenderFail(adResult.getErrorCode(), adResult.getErrorMessage());
        }
    }

    @Override
    public void onInteraction(View view, int type, RenderParams params) {
        // Interactions are dropped when no listener is set.
        if (listener != null) {
            listener.onInteraction(view, type, params);
        }
    }

    @Override
    public void onInteraction(View view, int type, RenderParams params, int code) {
        if (listener != null) {
            listener.onInteraction(view, type, params, code);
        }
    }
}
