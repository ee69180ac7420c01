/*
 * Reports a single tap on a template-rendered node as an ad event. onDataReady makes this object
 * the touch listener of the template loader held by the base class, and adds two entries to the
 * data, one of them a width limit. bindView then looks up one child node by id. A touch-down
 * records the raw position and time, then hides that node and cancels its animation; a touch-up
 * records the release point and reports the click. After the first up, hasClicked blocks every
 * later touch, and release also hides the node.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.textcodec.runtime.util.StringDecoder;
import com.bytedance.adsdk.ugeno.animation.TagHandler;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.utils.ErrorLogger;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdInfo2;
import com.bytedance.sdk.openadsdk.core.multipro.s.AdSettings;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.report.PlayReporter;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.tools.DisplayUtils;

import stringcodec.runtime.text.cipher.internal.StringCipher;

import org.json.JSONObject;

public class UgenoClickTracker extends BaseTracker implements TagHandler {
    private float downX;
    private float downY;

    private long downTime;

    private float upX;
    private float upY;

    private BaseView<View> nodeView;

    /**
     * Set on the first touch-up and never cleared, so each instance reports at most one click.
     */
    private boolean hasClicked;

    public UgenoClickTracker(Activity activity, ViewGroup container, PlayReporter errorListener,
                             AdInfo4 adInfo, String tag, int index, AdSettings settings) {
        super(activity, container, errorListener, adInfo, tag, index, settings);
    }

    private int getMaxWidth() {
        // A percentage of the view width: width 1080 and value 50 give 1080 * 50 / 100.0 = 540.0,
        // and the cast truncates toward zero.
        return (int) (AdUtils.getViewWidth(adInfo) * adInfo.getBmValue() / 100.0);
    }

    /**
     * Does nothing when no node was bound; otherwise it hides the node before cancelling any
     * running animation on its view.
     */
    private void cancelAnimation() {
        if (nodeView != null) {
            nodeView.setVisibility(View.GONE);
            View view = nodeView.getView();
            if (view != null) {
                Animation animation = view.getAnimation();
                if (animation != null) {
                    animation.cancel();
                }
            }
        }
    }

    @Override
    public void release() {
        super.release();
        cancelAnimation();
    }

    @Override
    public void onDataReady(JSONObject data) {
        templateLoader.setTouchListener((TagHandler) this);
        try {
            // A failure in either put is only logged, so the data may hold the first entry without
            // the second.
            data.put(StringCipher.decode(new byte[]{}, 73), StringCipher.decode(new byte[]{}, 182));
            data.put(StringCipher.decode(new byte[]{}, 157), getMaxWidth());
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    @Override
    public void bindView(BaseView<View> baseView) {
        // If the lookup returns null, nodeView stays null and cancelAnimation skips its work.
        nodeView = baseView.findChildById(StringDecoder.decode(new byte[]{}, 254));
    }

    @Override
    public void onTouch(BaseView baseView, MotionEvent event) {
        if (event == null) {
            return;
        }
        if (hasClicked) {
            return;
        }
        // Only down and up are handled; move and cancel are ignored, so after a cancelled gesture
        // the stored down values are still there when the next up arrives.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getDownTime is the time of the first press, so it is the same for every event in
                // the gesture.
                downTime = event.getDownTime();
                downX = event.getRawX();
                downY = event.getRawY();
                cancelAnimation();
                break;

            case MotionEvent.ACTION_UP:
                upX = event.getRawX();
                upY = event.getRawY();
                reportClick(event);
                break;
        }
    }

    // Reports the click only once
    private void reportClick(MotionEvent event) {
        if (!hasClicked) {
            // Display metrics come from the application context, not from the touched view.
            int dpi = DisplayUtils.getDensityDpi(AppContext.getContext());
            float density = DisplayUtils.getDensity(AppContext.getContext());
            float scaledDensity = DisplayUtils.getScaledDensity(AppContext.getContext());
            AdInfo2 clickInfo = new AdInfo2.Builder().setUpY(downX).setUpX(downY).setDownY(upX).setDownX(upY)
                    .setEndTime(downTime).setStartTime(event.getEventTime()).setDensity(event.getToolType(0))
                    .setCount(event.getDeviceId()).setOffsetLimit(slotIndex)
                    .setSource(AdSdkManager.getInstance().isLandscape() ? 1 : 2).setSlideIndex(dpi).setScale(density)
                    .setOffset(scaledDensity).build();
            // Sent with the slot tag and slot index from the base class.
            AdStatsReporter.reportAdResult(StringCipher.decode(new byte[]{}, 11), adInfo, clickInfo, slotTag, true, null, -1, false);
        }
        // Set even when no report is made, though onTouch already stops any second up from getting
        // here.
        hasClicked = true;
    }
}
