/*
 * Turns one touch gesture into a single InteractCallback.onInteract call. ACTION_DOWN records the
 * start point, and ACTION_UP records the end point. On ACTION_UP a non-clickable view fires at
 * once, while a clickable one fires only when the finger moved farther than the slop. Every event
 * is reported as consumed.
 */
package com.bytedance.sdk.component.adexpress.dynamic.interact.touch;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.component.adexpress.AdExpressContext;
import com.bytedance.sdk.component.adexpress.common.DisplayUtils;
import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractCallback;
import com.guard.strings.runtime.TextDecoder;

import app.text.crypto.strings.runtime.StringDecoder;

/**
 * 触摸监听器：手指抬起时，不可点击则直接回调，否则仅在移动距离超过阈值时回调
 */

public class DynamicTouchListener implements View.OnTouchListener {
    private final InteractCallback listener;
    private final boolean clickable;
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    /**
     * Threshold in dp, since the pixel distance is converted before the check; the move must be
     * strictly greater than 10 to fire.
     */
    private final int touchSlop = 10;


    public DynamicTouchListener(InteractCallback listener, boolean clickable) {
        this.listener = listener;
        this.clickable = clickable;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                TextDecoder.decode(new byte[]{}, 237);
                new StringBuilder(StringDecoder.decode(new byte[]{}, 57)).append(downY).toString();
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                StringDecoder.decode(new byte[]{}, 139);
                new StringBuilder(TextDecoder.decode(new byte[]{}, 52)).append(upY).toString();
                // Non-clickable views fire without a distance check. With a null listener, control
                // falls through to the distance test, which also needs a listener, so nothing is
                // called.
                if (!clickable && listener != null) {
                    listener.onInteract();
                    break;
                }
                // 获取手指移动距离，如果可点击则过滤抖动。
                float distanceX = upX - downX;
                float distanceY = upY - downY;
                // Straight-line pixel distance; for example, down at (0,0) and up at (30,40) gives
                // 50 px before the dp conversion.
                float distance = (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
                StringDecoder.decode(new byte[]{}, 53);
                distance = DisplayUtils.pxToDp(AdExpressContext.getContext(), Math.abs(distance));
                StringDecoder.decode(new byte[]{}, 232);
                TextDecoder.decode(new byte[]{}, 145);
                TextDecoder.decode(new byte[]{}, 101);
                if (distance > touchSlop && listener != null) {
                    //然后调用listener的点击事件
                    listener.onInteract();
                }
                break;
        }
        return true;
    }


}
