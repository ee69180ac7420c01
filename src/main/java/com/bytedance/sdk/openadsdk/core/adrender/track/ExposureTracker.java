/*
 * Turns clicks and visibility checks on a dynamically rendered ad view into click events for the
 * render callback. Each event carries an AdRequest built from TrackerUtils touch data, the stashed
 * view's screen position and size, and tags read from the view. Normally bindView reports at once.
 * startInteraction sets a flag so the next bindView only records the view, and it registers the
 * container with VisibleViewTracker. onVisibilityCheck then reports if the container is visible,
 * clears the flag and notifies the interact callback. Until setDynamicClickCallback is called,
 * every report is dropped.
 */
package com.bytedance.sdk.openadsdk.core.adrender.track;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.OooO.ooo.o.Oooo;
import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractCallback;
import com.bytedance.sdk.component.adexpress.dynamic.listener.DynamicInteractListener;
import com.bytedance.sdk.component.adexpress.timer.DynamicClickCallback;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.VisibleViewTracker;
import com.bytedance.sdk.openadsdk.core.interaction.BaseInteraction;
import com.bytedance.sdk.openadsdk.core.interaction.InteractionCallback;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdRequest;
import com.bytedance.sdk.openadsdk.core.model.ClickConfig;
import com.bytedance.sdk.openadsdk.core.ui.dialog.base.DialogState;

import java.lang.ref.WeakReference;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

import org.json.JSONObject;

public class ExposureTracker extends BaseInteraction implements DynamicInteractListener, InteractionCallback {
    /**
     * This is supplied by startInteraction and told when onVisibilityCheck finishes. It stays null
     * until an interaction starts.
     */
    private InteractCallback interactCallback;
    /**
     * Receives every click event, and sendEvent does nothing while it is null.
     */
    private DynamicClickCallback renderCallback;

    /**
     * When this is true and adInfo is present, each report sets the global
     * DialogState.interactClicked flag.
     */
    private boolean interactive;

    /**
     * An integer added to the event extras. MIN_VALUE means unset. updateExtra may replace it, and
     * a report from a visible container forces it to 1.
     */
    private int extraInt = Integer.MIN_VALUE;

    // 交互开始后跳过下一次 bindView 的上报
    private volatile boolean skipNextBind = false;

    /**
     * The last view passed to bindView, which reportIfVisible reports. If no view was bound, the
     * resulting null dereference in reportView is caught and only logged.
     */
    private View view;

    /**
     * Held weakly so the tracker does not keep the container alive, and every use checks get() for
     * null.
     */
    private WeakReference<ViewGroup> containerRef;
    private AdInfo4 adInfo;

    public ExposureTracker(AdInfo4 adInfo, WeakReference<ViewGroup> containerRef) {
        super(null);
        this.adInfo = adInfo;
        this.containerRef = containerRef;
    }

    /**
     * The view's tag must be an Integer giving the event index. A missing or non-Integer tag
     * throws, the generic catch logs it, and no event is sent.
     */
    private void reportView(View view) {
        try {
            sendEvent(view, ((Integer) view.getTag()).intValue());
        } catch (ArrayIndexOutOfBoundsException e) {
            Logger2.logException(e);
            e.getMessage();
        } catch (Exception e) {
            Logger2.logMessage(OooOOoo.OooOOoo(new byte[]{}, 15), e.getMessage());
        }
    }

    @Override
    public void onTouchDown(View view) {
        TrackerUtils.handleTouchDown(view);
    }

    @Override
    public void setDynamicClickCallback(DynamicClickCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    @Override
    public void onVisibilityCheck() {
        // The report goes out before the flag is cleared, and the interact callback is told last,
        // after any click event.
        reportIfVisible();
        skipNextBind = false;

        if (interactCallback != null) {
            interactCallback.onInteractFinished();
        }
    }

    @Override
    public void onTouchUp(View view) {
        TrackerUtils.handleTouchUp(view);
    }

    @Override
    public void startInteraction(boolean interactive, InteractCallback cb) {
        // Set first so that a bindView arriving after this call is not reported as well as the
        // coming visibility report.
        skipNextBind = true;
        this.interactive = interactive;
        this.interactCallback = cb;
        // The container is registered only while it is still alive. Otherwise this call arranges
        // no visibility check.
        if (containerRef != null && containerRef.get() != null) {
            VisibleViewTracker.register(containerRef, this);
        }
    }

    @Override
    public void bindView(View view, ClickConfig clickConfig) {
        // The view is stored even when the report is skipped, so a later visibility report has a
        // target.
        this.view = view;
        // Only one bind is skipped, because the flag is consumed here. onVisibilityCheck also
        // clears it.
        if (skipNextBind) {
            skipNextBind = false;
            return;
        }

        reportView(view);
    }

    @Override
    public void updateExtra(JSONObject jsonObject) {
        // A null object keeps the previous value. An object without the key resets the value to
        // MIN_VALUE through the optInt default.
        if (jsonObject == null) {
            return;
        }
        extraInt = jsonObject.optInt(OooOOoo.OooOOoo(new byte[]{}, 85), Integer.MIN_VALUE);
    }

    private void sendEvent(View view, int index) {
        if (renderCallback != null) {
            if (interactive && adInfo != null) {
                DialogState.interactClicked = true;
            }
            // Both arrays default to zeros when nothing is stashed or a lookup returns null.
            int[] visibleRect = new int[2];
            int[] widthHeight = new int[2];
            View stashView = TrackerUtils.getStashedView();
            if (stashView != null) {
                int[] v = ScreenUtils2.getLocationOnScreen(stashView);
                if (v != null) {
                    visibleRect = v;
                }
                int[] v2 = ScreenUtils2.getViewSize(stashView);
                if (v2 != null) {
                    widthHeight = v2;
                }
            }

            JSONObject extras = new JSONObject();
            // Failures while building extras are swallowed, so the event is still sent with
            // whatever was added before the failure.
            try {
                if (view instanceof TextView) {
                    CharSequence text = ((TextView) view).getText();
                    if (text != null && text.toString().contains(Oooo.OooOOoo(new byte[]{}, 245))) {
                        extras.put(OooOOoo.OooOOoo(new byte[]{}, 137), true);
                    }
                }
                extras.putOpt(OooOOoo.OooOOoo(new byte[]{}, 195), extraInt);
            } catch (Throwable e) {
            }

            // String.valueOf turns a missing tag into the text "null" instead of failing.
            String clickButtonType = String.valueOf(view.getTag(2097610715));
            String templeId = String.valueOf(view.getTag(2097610714));
            String count = String.valueOf(view.getTag(2097610713));

            // The builder is given extra twice: first the object from buildExtras, then the
            // populated extras.
            AdRequest adRequest = new AdRequest.Builder()
                    .downX(TrackerUtils.getDownX())
                    .downY(TrackerUtils.getDownY())
                    .upX(TrackerUtils.getUpX())
                    .upY(TrackerUtils.getUpY())
                    .downTime(TrackerUtils.getDownTime())
                    .upTime(TrackerUtils.getUpTime())
                    .locationX(visibleRect[0])
                    .locationY(visibleRect[1])
                    .width(widthHeight[0])
                    .height(widthHeight[1])
                    .extra(buildExtras(view))
                    .index(String.valueOf(index))
                    .templateId(templeId)
                    .clickButtonType(clickButtonType)
                    .count(count)
                    .touchInfo(TrackerUtils.getTouchInfo())
                    .extra(extras)
                    .touchSource(TrackerUtils.getTouchSource())
                    .build();

            renderCallback.onDynamicClick(view, index, adRequest);
        }
    }

    /**
     * Always returns a new empty object, and the view is not read.
     */
    private JSONObject buildExtras(View view) {
        return new JSONObject();
    }

    /**
     * Reports only when the container is alive and VisibleViewTracker says it is visible. extraInt
     * is set to 1 before reporting, so the event carries that value.
     */
    private void reportIfVisible() {
        if ((containerRef != null && containerRef.get() != null)
                && VisibleViewTracker.isVisible(containerRef.get())) {
            extraInt = 1;
            reportView(view);
        }
    }
}
