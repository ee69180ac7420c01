/*
 * Detects a swipe by comparing press and release positions. On release it converts the offsets,
 * measures the distance along the configured direction, or along the straight line for any other
 * direction, and calls the listener when that distance reaches the threshold. Firing is limited by
 * an optional count and by an optional time window measured from the view's attach time; once the
 * window passes, the handler stays disabled. When the view is interactive, a TouchRecorder replays
 * recorded events whenever a swipe is rejected.
 */
package com.bytedance.adsdk.ugeno.cy.gesture;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import app.text.crypto.strings.codec.StringDecoder;

import com.strings.text.codec.TextDecoder;
import com.bytedance.adsdk.ugeno.layout.touch.TouchRecorder;
import com.bytedance.adsdk.ugeno.util.DensityUtil;
import com.bytedance.adsdk.ugeno.util.ParseUtil;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.concurrent.atomic.AtomicBoolean;

public class SwipeGestureHandler extends BaseGestureAction {
    // 移动轨迹记录器
    private TouchRecorder moveListener;
    private float downX;
    private float downY;
    private int threshold = 0;
    private String direction;
    /**
     * Integer.MAX_VALUE means unlimited; any other value counts down by one for each fire.
     */
    private int remainingCount = Integer.MAX_VALUE;
    /**
     * Integer.MAX_VALUE means no time limit.
     */
    private int maxDurationMs = Integer.MAX_VALUE;
    /**
     * Only checkTimeout ever changes this, and only to false, so once disabled the handler stays
     * disabled.
     */
    private AtomicBoolean enabled = new AtomicBoolean(true);

    public SwipeGestureHandler(Context context) {
        super(context);
        this.direction = TextDecoder.decode(new byte[]{}, 192);
    }

    @Override
    public boolean execute(Object... args) {
        if (args != null && args.length > 0) {
            if (params != null) {
                // Direction, threshold and the other params are reread on every call.
                this.direction = TextUtils.isEmpty(params.get(StringDecoder.decode(new byte[]{}, 188))) ?
                        StringDecoder.decode(new byte[]{}, 198) : params.get(TextDecoder.decode(new byte[]{}, 139));
                threshold = ParseUtil.parseInt(params.get(StringDecoder.decode(new byte[]{}, 84)), 0);
                // The count is read only while it still holds the sentinel, so later calls do not
                // overwrite its decrements.
                if (remainingCount == Integer.MAX_VALUE) {
                    remainingCount = ParseUtil.parseInt(params.get(TextDecoder.decode(new byte[]{}, 197)), Integer.MAX_VALUE);
                }
                if (maxDurationMs == Integer.MAX_VALUE) {
                    maxDurationMs = ParseUtil.parseInt(params.get(StringDecoder.decode(new byte[]{}, 53)), Integer.MAX_VALUE);
                }
                enabled.get();
            }
            // 目标View支持touch时，记录触摸事件
            if (view != null && BaseView.isInteractive(view) && moveListener == null) {
                moveListener = new TouchRecorder();
            }
            MotionEvent event = (MotionEvent) args[0];
            checkTimeout();
            return handleTouch(view, event);
        }
        return false;
    }

    private void checkTimeout() {
        if (maxDurationMs != Integer.MAX_VALUE && view != null) {
            // Example: with a window of 5000, the first event at least 5 s after attach disables
            // the handler.
            if (System.currentTimeMillis() - view.getAttachTime() >= maxDurationMs) {
                enabled.set(false);
            }
        }
    }

    private boolean handleTouch(BaseView view, MotionEvent event) {
        // 当有touch回调时才进行处理
        if (moveListener != null) {
            if (moveListener.isConsumed(event)) {
                return false;
            }
            moveListener.record(view, event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下（手指放下屏幕）
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
                // 取消或抬起
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                int dX;
                int dY;
                // A threshold of zero skips the distance test, so any release or cancel fires,
                // subject to the count and the window.
                if (threshold == 0 && listener != null) {
                    fireOrCancel(view);
                    break;
                }
                // Offsets pass through DensityUtil.toDp before they are compared with the
                // threshold.
                dX = DensityUtil.toDp(context, upX - downX);
                dY = DensityUtil.toDp(context, upY - downY);
                int distance;
                // 手势方向判断
                if (direction.equals(TextDecoder.decode(new byte[]{}, 174))) {
                    distance = -dY;
                } else if (direction.equals(TextDecoder.decode(new byte[]{}, 1))) {
                    distance = dY;
                } else if (direction.equals(StringDecoder.decode(new byte[]{}, 131))) {
                    distance = -dX;
                } else if (direction.equals(TextDecoder.decode(new byte[]{}, 167))) {
                    distance = dX;
                } else {
                    distance = (int) Math.abs(Math.sqrt(Math.pow(dX, 2) + Math.pow(dY, 2)));
                }
                // A rejected swipe replays recorded events and is not consumed.
                if (distance < threshold) {
                    cancel(view);
                    return false;
                } else {
                    // Without a listener the release is still consumed.
                    if (listener != null) {
                        downX = 0;
                        downY = 0;
                        fireOrCancel(view);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                break;
        }
        return true;
    }

    private void fireOrCancel(BaseView view) {
        // When the count is used up or the window has passed, recorded events are replayed instead
        // of firing.
        if (remainingCount <= 0) {
            // call count fail
            cancel(view);
            return;
        }
        if (!enabled.get()) {
            // call enabled fail
            cancel(view);
            return;
        }
        listener.onAction(view, id, config.getJson());
        if (remainingCount != Integer.MAX_VALUE) {
            remainingCount--;
        }
    }

    private void cancel(BaseView view) {
        if (moveListener != null) {
            // 回放消费的事件
            moveListener.replay(view);
        }
    }
}
