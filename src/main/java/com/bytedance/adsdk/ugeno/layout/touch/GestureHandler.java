/*
 * Classifies a touch sequence on a view as a tap or a swipe and triggers AnimationNode actions
 * through a RenderCallback. readConfig loads the minimum distance, direction, use count and time
 * window from the config JSON. onTouch stores the DOWN position and decides on UP or CANCEL,
 * sending taps to fallbackConfig and long enough moves to performAction, which enforces the count
 * and the ready flag. scheduleReady clears that flag once the time window ends. When recording is
 * on, gestures that trigger nothing are handed back to the view tree through TouchRecorder.
 */
package com.bytedance.adsdk.ugeno.layout.touch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.OooO.ooo.o.Oooo;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.RenderCallback;
import com.bytedance.adsdk.ugeno.util.DensityUtil;
import com.bytedance.adsdk.ugeno.view.BaseView;

import java.util.concurrent.atomic.AtomicBoolean;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

/**
 * 封装触摸事件的处理
 */
public class GestureHandler {
    private AnimationNode config;
    private AnimationNode fallbackConfig; // 轻点时执行的
    /**
     * Float.MIN_VALUE marks that no DOWN has been seen yet. It is the smallest positive float, not
     * a negative number.
     */
    private float downX = Float.MIN_VALUE;
    private float downY = Float.MIN_VALUE;
    private String direction;
    private int minDistance = 0;
    /**
     * Integer.MAX_VALUE means unlimited, and in that case the count is never decremented.
     */
    private int remainingCount = Integer.MAX_VALUE;
    /**
     * Integer.MAX_VALUE means there is no time window, so scheduleReady schedules nothing.
     */
    private int delayMs = Integer.MAX_VALUE;
    /**
     * Starts true. Only scheduleReady sets it false, and nothing in this class sets it back.
     */
    private AtomicBoolean ready = new AtomicBoolean(true);
    private Context context;
    private boolean tapEnabled;
    private boolean recordTouches;
    private TouchRecorder recorder;

    public GestureHandler(Context context, final AnimationNode config,
                          boolean tapEnabled, boolean recordTouches) {
        this.context = context;
        this.config = config;
        this.tapEnabled = tapEnabled;
        this.recordTouches = recordTouches;
        readConfig();
    }

    public GestureHandler(Context context, final AnimationNode config,
                          final AnimationNode fallbackConfig,
                          boolean tapEnabled, boolean recordTouches) {
        this.context = context;
        this.config = config;
        this.fallbackConfig = fallbackConfig;
        this.tapEnabled = tapEnabled;
        this.recordTouches = recordTouches;
        readConfig();
    }

    private void readConfig() {
        if (recordTouches) {
            recorder = new TouchRecorder();
        }
        if (config == null) {
            return;
        }
        // optInt gives 0 for a missing key, and a minDistance of 0 makes any gesture fire the
        // action.
        minDistance = config.getJson().optInt(OooOOoo.OooOOoo(new byte[]{}, 246));
        direction = config.getJson().optString(OooOOoo.OooOOoo(new byte[]{}, 6));
        //action执行次数控制
        remainingCount = config.getJson().optInt(Oooo.OooOOoo(new byte[]{}, 62),
                Integer.MAX_VALUE);
        //可执行action的时长控制
        delayMs = config.getJson().optInt(Oooo.OooOOoo(new byte[]{}, 171),
                Integer.MAX_VALUE);
        ready.get();
    }


    public static AtomicBoolean getReady(GestureHandler helper) {
        return helper.ready;
    }

    /**
     * 手势结束时，清除计算数据
     */
    public void resetDown() {
        downX = Float.MIN_VALUE;
        downY = Float.MIN_VALUE;
    }

    // delayMs之后不再执行action
    public void scheduleReady() {
        // Each call posts its own timer, so calling it again does not extend the window.
        if (delayMs == Integer.MAX_VALUE) {
            return;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GestureHandler.getReady(GestureHandler.this).set(false);
            }
        }, delayMs);
    }

    public boolean onTouch(RenderCallback listener, BaseView dataModel, MotionEvent event, boolean approachEnabled) {
        if (recorder != null) {
            // Events whose down time and pointer id were marked during a replay are let through
            // unhandled, so a replayed gesture does not trigger an action a second time.
            if (recorder.isConsumed(event)) {
                return false;
            }
            recorder.record(dataModel, event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 如果没有按下的xy坐标，就不处理了
                    if (downX == Float.MIN_VALUE || downY == Float.MIN_VALUE) {
                        return false;
                    }
                }
                float upX = event.getX();
                float upY = event.getY();
                //移动距离很小时视为点击
                if (tapEnabled && Math.abs(upX - downX) <= 10 && Math.abs(upY - downY) <= 10) {
                    if (listener != null) {
                        resetDown();
                        listener.handle(fallbackConfig, dataModel, dataModel);
                        return true;
                    }
                }

                // minDistance为0时，只要有手势发生就立即执行action
                if (minDistance == 0) {
                    if (listener != null) {
                        resetDown();
                        performAction(listener, config, dataModel);
                        return true;
                    }
                }
                //计算移动的距离判断是否可执行action
                int dx = DensityUtil.toDp(context, upX - downX);
                int dy = DensityUtil.toDp(context, upY - downY);
                int distance;
                if (TextUtils.equals(direction, Oooo.OooOOoo(new byte[]{}, 147))) {
                    distance = -dy;
                } else if (TextUtils.equals(direction, Oooo.OooOOoo(new byte[]{}, 147))) {
                    distance = dy;
                } else if (TextUtils.equals(direction, Oooo.OooOOoo(new byte[]{}, 98))) {
                    distance = -dx;
                } else if (TextUtils.equals(direction, OooOOoo.OooOOoo(new byte[]{}, 134))) {
                    distance = dx;
                } else {
                    // Without a recognized direction, the straight-line length is used: dx 30 and
                    // dy 40 give 50.
                    double pow = Math.pow(dx, 2) + Math.pow(dy, 2);
                    distance = (int) Math.abs(Math.sqrt(pow));
                }
                // A move that is too short is passed back through the recorder instead of being
                // consumed.
                if (distance < minDistance) {
                    resetDown();
                    flushRecorder(dataModel);
                    return false;
                } else {
                    if (listener != null) {
                        resetDown();
                        performAction(listener, config, dataModel);
                        return true;
                    }
                }

                // Reached only when listener is null.
                resetDown();
                break;
        }
        return true;
    }

    private void flushRecorder(BaseView dataModel) {
        if (recorder != null) {
            recorder.replay(dataModel);
        }
    }

    /**
     * When the count is used up or the time window has closed, the recorded gesture is replayed
     * instead of running the action. With remainingCount 2, the first two qualifying swipes run
     * the action and the third is replayed.
     */
    private void performAction(RenderCallback listener, AnimationNode action, BaseView dataModel) {
        if (remainingCount <= 0) {
            flushRecorder(dataModel);
            return;
        }

        if (!ready.get()) {
            flushRecorder(dataModel);
            return;
        }
        listener.handle(action, dataModel, dataModel);
        if (remainingCount != Integer.MAX_VALUE) {
            remainingCount--;
        }
    }
}
