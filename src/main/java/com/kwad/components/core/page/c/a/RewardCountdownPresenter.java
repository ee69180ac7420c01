/*
 * Shows a reward tip on the landing page and counts down a configured number of seconds before
 * asking the reward handler to verify the reward. onBind registers an activity lifecycle listener,
 * reads the task length from config and either shows a finished message or starts a task that
 * ticks once a second on the UI thread. The finished message is shown when verification was
 * already called on the template. The listener sets a paused flag that the task polls every 500
 * ms, so background time is not counted. onUnbind removes the listener and any pending tick.
 */
package com.kwad.components.core.page.c.a;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwad.components.ad.reward.AppContext;
import com.kwad.sdk.R;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.lifecycle.ActivityLifecycleAdapter;
import com.kwad.sdk.core.lifecycle.AppStateHolder;
import com.kwad.sdk.core.lifecycle.LifecycleListener;
import com.kwad.sdk.utils.ThreadUtils;
import com.support.text.codec.TextDecoder;

import app.text.crypto.StringDecoder;

public final class RewardCountdownPresenter extends a {

    private LinearLayout tipLayout;
    private TextView descText;
    private TextView minuteText;
    private TextView colonText;
    private TextView secondText;

    /**
     * Seconds left. It is decremented at the end of every tick that is not paused, including the
     * final tick.
     */
    private int remainSeconds;
    private boolean rewardNotified = false;
    private boolean paused = false;

    private Runnable countdownTask = new Runnable() {
        @Override
        public final void run() {
            // While the page is in the background, check again later without counting down.
            if (paused) {
                ThreadUtils.runOnUiThreadDelay(this, 500L);
                return;
            }
            // Example: with 2 seconds left, a tick shows 2 and drops the count to 1. The next
            // shows 1 and drops it to 0. The third takes the else branch, notifies and leaves the
            // count at -1 without rescheduling.
            if (remainSeconds > 0) {
                updateCountdownText();
                ThreadUtils.runOnUiThreadDelay(this, 1000L);
            } else {
                // Once time is up, the description is replaced and the minute, colon and second
                // views are hidden. This branch does not reschedule the task, so the countdown
                // ends here.
                descText.setText(TextDecoder.decode(new byte[]{}, 197));
                minuteText.setVisibility(View.GONE);
                colonText.setVisibility(View.GONE);
                secondText.setVisibility(View.GONE);
                AppContext rewardHandler = AppContext.getInstance();
                // Verification is requested only when a handler instance exists and rewardNotified
                // is false.
                if (rewardHandler != null && !rewardNotified) {
                    rewardHandler.notifyRewardVerify();
                }
            }
            --remainSeconds;
        }
    };

    private final LifecycleListener<Activity> activityListener = new ActivityLifecycleAdapter() {
        @Override
        public final void onActivityPaused(Activity activity) {
            super.onActivityPaused(activity);
            paused = true;
        }

        @Override
        public final void onActivityResumed(Activity activity) {
            super.onActivityResumed(activity);
            paused = false;
        }
    };

    /**
     * When verification was already called for this template, the completed state is shown and no
     * countdown starts. Otherwise the starting time is shown and the first tick is scheduled one
     * second later.
     */
    private void showRewardTip() {
        tipLayout.setVisibility(View.VISIBLE);
        if (QP.mAdTemplate.mRewardVerifyCalled) {
            descText.setText(StringDecoder.decode(new byte[]{}, 75));
            minuteText.setVisibility(View.GONE);
            colonText.setVisibility(View.GONE);
            secondText.setVisibility(View.GONE);
        } else {
            updateCountdownText();
            ThreadUtils.runOnUiThreadDelay(countdownTask, 1000L);
        }

    }

    private void updateCountdownText() {
        minuteText.setText(formatMinutes());
        secondText.setText(formatSeconds());
    }

    /**
     * Whole minutes left. Values under 10 get a decoded prefix before the digit; for example, 125
     * seconds gives 2 with the prefix and 600 gives "10".
     */
    private String formatMinutes() {
        final int minute = remainSeconds / 60;
        if (minute >= 10) {
            return Integer.toString(minute);
        } else {
            return new StringBuilder(StringDecoder.decode(new byte[]{}, 176)).append(minute).toString();
        }
    }

    /**
     * Seconds within the current minute: 125 gives 5 with the prefix, and 59 gives "59".
     */
    private String formatSeconds() {
        final int second = remainSeconds % 60;
        if (second >= 10) {
            return Integer.toString(second);
        } else {
            return new StringBuilder(TextDecoder.decode(new byte[]{}, 12)).append(second).toString();
        }
    }

    @Override
    public final void onBind() {
        super.onBind();
        // Registered here and unregistered in onUnbind, so each bind adds the listener once and
        // each unbind removes it.
        AppStateHolder.registerListener(activityListener);

        // The views used from here on are looked up in onCreate.
        remainSeconds = AppConfigManager.getTaskSeconds();
        showRewardTip();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        tipLayout = (LinearLayout) findViewById(R.id.ksad_reward_land_page_open_tip);
        descText = (TextView) findViewById(R.id.ksad_reward_land_page_open_desc);
        minuteText = (TextView) findViewById(R.id.ksad_reward_land_page_open_minute);
        colonText = (TextView) findViewById(R.id.ksad_reward_land_page_open_colon);
        secondText = (TextView) findViewById(R.id.ksad_reward_land_page_open_second);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        AppStateHolder.unregisterListener(activityListener);
        // Removes a pending tick so the task stops updating views or notifying after unbind.
        ThreadUtils.removeCallbacks(countdownTask);
    }
}
