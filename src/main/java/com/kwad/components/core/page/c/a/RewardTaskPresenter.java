/*
 * Shows a reward task counter on the web page and counts it down once a second on the UI thread.
 * onBind reads the threshold from the ad info, passes it to aF on the object returned by rS(), and
 * shows the starting text. Each tick lowers the count and passes the new value to aF. At zero, a
 * tick shows the final text, hides the layout 500 ms later and calls aM(true). While rV() returns
 * true, the task retries every 500 ms without counting.
 */
package com.kwad.components.core.page.c.a;

import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.utils.ThreadUtils;

import app.text.crypto.StringDecoder;

public final class RewardTaskPresenter extends a {
    private View taskLayout;
    private TextView taskText;

    /**
     * Count still to run. It is set from the ad info in onBind and lowered by one per counting
     * tick.
     */
    private int remainingCount;

    private Runnable countdownTask = new Runnable() {
        @Override
        public final void run() {
            // Hold the countdown while the shared state reports it as paused.
            if (com.kwad.components.core.q.a.rS().rV()) {
                ThreadUtils.runOnUiThreadDelay(this, 500L);
                return;
            }
            // Example: a starting count of 3 makes successive ticks show 3, 2 and 1 while passing
            // 2, 1 and 0 to aF. The fourth tick takes the final branch. The count is lowered only
            // inside this branch.
            if (remainingCount > 0) {
                taskText.setText(String.format(StringDecoder.decode(new byte[]{}, 153), remainingCount));
                --remainingCount;
                com.kwad.components.core.q.a.rS().aF(remainingCount);
                ThreadUtils.runOnUiThreadDelay(this, 1000L);
            } else {
                taskText.setText(StringDecoder.decode(new byte[]{}, 181));
                // The layout is hidden half a second after the final text appears, and this branch
                // does not reschedule the tick.
                ThreadUtils.runOnUiThreadDelay(new Runnable() {
                    @Override
                    public final void run() {
                        taskLayout.setVisibility(View.GONE);
                    }
                }, 500L);
                com.kwad.components.core.q.a.rS().aM(true);
            }
        }
    };

    private void refreshTaskText() {
        // Returns before scheduling when either view was not found, so no tick starts in that
        // case.
        if (taskLayout == null || taskText == null) {
            return;
        }
        taskText.setText(String.format(StringDecoder.decode(new byte[]{}, 190), remainingCount));
        taskLayout.setVisibility(View.VISIBLE);
        ThreadUtils.runOnUiThreadDelay(countdownTask, 1000L);
    }

    @Override
    public final void onBind() {
        super.onBind();

        remainingCount = AdInfoHelper.getRewardTaskThresholdTime(AdTemplateHelper.getAdInfo(QP.mAdTemplate));
        com.kwad.components.core.q.a.rS().aF(remainingCount);

        refreshTaskText();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        taskLayout = findViewById(R.id.ksad_web_reward_task_layout);
        taskText = (TextView) findViewById(R.id.ksad_web_reward_task_text);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Drops a pending tick so the countdown stops on unbind.
        ThreadUtils.removeCallbacks(countdownTask);
    }
}
