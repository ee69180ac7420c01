/*
 * Runs the countdown and skip UI on the main looper by posting a message that reposts itself every
 * 200 ms. The constructor reads durations and the skip threshold from the config JSON.
 * setComponents, setTimes, setSkipPosition and bindData then supply the views and the playback
 * numbers that each tick reads. start begins ticking only when a component is set, and release
 * stops it.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.timer;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.adsdk.ugeno.animation.TreeBuilder;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.openadsdk.core.ugeno.component.countdown.CountdownProgressComponent;
import com.bytedance.sdk.openadsdk.core.ugeno.component.countdown.CountdownTextComponent;
import com.bytedance.sdk.openadsdk.core.ugeno.component.countdown.CountdownTimerComponent;
import com.bytedance.sdk.openadsdk.core.ugeno.component.skip.SkipButtonComponent;
import com.bytedance.sdk.openadsdk.core.ugeno.component.skip.SkipComponent;
import com.strings.codec.util.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import strings.codec.internal.text.decode.TextDecoder;

/**
 * 倒计时控制器
 */
public class CountdownController implements MessageHandler.Config {

    private static final int MSG_ID = 100;
    /**
     * Bound to the main looper with this as the callback, so handleMessage and every UI update run
     * on the main thread.
     */
    public final MessageHandler handler = new MessageHandler(Looper.getMainLooper(), this);
    private int videoDuration;
    /**
     * Selects both the duration source (videoDuration or defaultDuration) and the time source
     * (elapsedTime or startPosition) used on each tick.
     */
    private boolean useVideoDuration;
    private int defaultDuration;
    /**
     * Compared against the delay-adjusted current time, so it uses the same units as the values
     * given to setTimes.
     */
    private int skipAfter;
    private int countdownTotal;
    private int startPosition;
    private int elapsedTime;
    private int delay;
    private BaseView countdownView;
    private BaseView skipView;
    private BaseView progressView;
    private BaseView timerView;
    private BaseView skipButtonView;
    private int skipX;
    private int skipY;
    private TreeBuilder dataBinder;
    private BaseView contentView;

    /**
     * A null config leaves every numeric field at 0 and useVideoDuration false; missing keys also
     * yield 0 through optInt.
     */
    public CountdownController(JSONObject data) {
        if (data != null) {
            JSONObject countdown = data.optJSONObject(StringDecoder.decode(new byte[]{}, 26));

            JSONObject skip = data.optJSONObject(TextDecoder.decode(new byte[]{}, 185));

            String appendInfo = data.optString(TextDecoder.decode(new byte[]{}, 209), "");

            // 首先解析 countdown 对象
            if (countdown != null) {
                JSONObject timer = countdown.optJSONObject(StringDecoder.decode(new byte[]{}, 228));
                if (timer != null) {
                    // Stays 0 when the timer object is absent.
                    defaultDuration = timer.optInt(StringDecoder.decode(new byte[]{}, 109));
                }

                int type = countdown.optInt(StringDecoder.decode(new byte[]{}, 123), 0);
                int countdownDuration = countdown.optInt(StringDecoder.decode(new byte[]{}, 166), 0);

                // 如果 type 等于 1，将 countdown 存储在 videoDuration 中，并设置 useVideoDuration 为 true
                if (type == 1) {
                    videoDuration = countdownDuration;
                    useVideoDuration = true;
                }
            }

            // 然后解析 skip 对象
            if (skip != null) {
                int approach = skip.optInt(TextDecoder.decode(new byte[]{}, 245), 0);
                // Approach 8 reads the skip threshold from a different key than every other
                // approach.
                if (approach == 8) {
                    skipAfter = skip.optInt(StringDecoder.decode(new byte[]{}, 94), 0);
                } else {
                    skipAfter = skip.optInt(TextDecoder.decode(new byte[]{}, 3), 0);
                }
            }

            // appendInfo 中的标志为 true 时不使用 videoDuration
            if (!TextUtils.isEmpty(appendInfo)) {
                // Can only turn useVideoDuration off; invalid JSON is ignored and leaves the flag
                // as the countdown block set it.
                try {
                    JSONObject additionalInfo = new JSONObject(appendInfo);
                    if (additionalInfo.optBoolean(TextDecoder.decode(new byte[]{}, 86), false)) {
                        useVideoDuration = false;
                    }
                } catch (JSONException e) {
                    // 忽略解析错误
                }
            }
        }
    }

    public void release() {
        // Clears every pending message, which breaks the self-reposting tick chain; start can
        // begin it again.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Both references must be non-null for the per-tick time event to be dispatched.
     */
    public void bindData(TreeBuilder dataBinder, BaseView baseView) {
        this.dataBinder = dataBinder;
        this.contentView = baseView;
    }

    public void setComponents(BaseView countdown,
            BaseView skip,
            BaseView progress,
            BaseView timer,
            BaseView skipButton) {
        this.countdownView = countdown;
        this.skipView = skip;
        this.timerView = progress;
        this.progressView = timer;
        this.skipButtonView = skipButton;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_ID:
                // Reposts before updating, so the next tick is already queued even if
                // updateCountdown throws; each start call without a release adds a further chain
                // of ticks.
                handler.sendEmptyMessageDelayed(MSG_ID, 200);
                updateCountdown();
                break;
            default:
                break;
        }
    }

    public void start() {
        if (hasComponents()) {
            handler.sendEmptyMessage(MSG_ID);
        }
    }

    /**
     * Values are only stored; they take effect on the next tick and do not reschedule anything.
     */
    public void setTimes(int startPosition, int played, int delay, int countdown) {
        this.startPosition = startPosition;
        this.elapsedTime = played;
        this.delay = delay;
        this.countdownTotal = countdown;
    }

    public void setSkipPosition(int x, int y) {
        this.skipX = x;
        this.skipY = y;
    }

    private void updateCountdown() {
        // Example: with useVideoDuration true, videoDuration 30, elapsedTime 12, delay 2 and
        // skipAfter 5, currentTime becomes 14, remainTime 16, and canSkip is true.
        int duration = useVideoDuration ? videoDuration : defaultDuration;

        int currentTime = useVideoDuration ? elapsedTime : startPosition;
        if (dataBinder != null && contentView != null) {
            // Dispatched before the delay is added, so listeners receive the unadjusted time.
            dataBinder.dispatchEvent(contentView, StringDecoder.decode(new byte[]{}, 215), currentTime);
        }

        currentTime += delay;
        // Clamped so the remaining time never drops below 0 once playback passes the duration.
        int remainTime = Math.max(0, duration - currentTime);
        // A zero remaining time also allows skipping, so a skipAfter larger than the duration
        // still permits skipping at the end.
        boolean canSkip = currentTime >= skipAfter || remainTime == 0;

        if (countdownView instanceof CountdownTextComponent) {
            // Forced visible on every tick, so hiding it elsewhere lasts at most 200 ms while
            // ticking runs.
            countdownView.setVisibility(View.VISIBLE);
            ((CountdownTextComponent) countdownView).update(remainTime, currentTime, countdownTotal);
        }

        if (skipView instanceof SkipComponent) {
            ((SkipComponent) skipView).setSkippable(canSkip);
        }

        if (timerView instanceof CountdownProgressComponent) {
            ((CountdownProgressComponent) timerView).update(duration, currentTime, remainTime, canSkip);
        }

        if (progressView instanceof CountdownTimerComponent) {
            ((CountdownTimerComponent) progressView).update(remainTime, currentTime, countdownTotal);
        }

        if (timerView instanceof CountdownProgressComponent) {
            ((CountdownProgressComponent) timerView).update(duration, currentTime, remainTime, canSkip);
        }

        // The stored position is reapplied on every tick, so a setSkipPosition call shows on the
        // next tick.
        if (skipButtonView instanceof SkipButtonComponent) {
            ((SkipButtonComponent) skipButtonView).setPosition(skipX, skipY);
        }
    }

    private boolean hasComponents() {
        // When all four checked references are null, start posts nothing and no tick runs.
        return countdownView != null || skipView != null || timerView != null || skipButtonView != null;
    }
}
