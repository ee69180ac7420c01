/*
 * Opens a click's deep link through an implicit intent and reports the outcome, as one step of an
 * AdHandler chain. handle ignores its params and goes to handleClick, which needs a non-null
 * TrackInfo, a non-empty link value and a value of 3 from AdConfig.getMaxCount for the ad model. A
 * started intent arms a three-second timer whose end reports success or failure through
 * reportResult; a failed start reports failure at once. setAdModel and setEventTag should be
 * called before handle, since the check and both reports read those fields.
 */
package com.bytedance.sdk.openadsdk.core.click.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.click.handler.chain.AdHandler;
import com.bytedance.sdk.openadsdk.core.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.TrackInfo;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;

import java.util.Map;

import app.text.crypto.strings.runtime.StringDecoder;
import com.guard.text.cipher.StringCipher;

public class DeepLinkHandler implements AdHandler {

    private AdInfo4 adModel;

    private String eventTag;

    private TrackInfo clickInfo;

    private Context context;

    public DeepLinkHandler(TrackInfo clickInfo, Context context) {
        this.clickInfo = clickInfo;
        this.context = context;
    }

    // Reports the deep link outcome once the timer has run out
    private void startCountdown() {
        // Interval and total are both 3000 ms, so onTick has no work and only onFinish matters. At
        // the end, failure is reported only when the AdSdkManager instance exists and is not
        // ready; a null instance counts as success.
        CountDownTimer countDownTimer = new CountDownTimer(3000L, 3000L) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (AdSdkManager.getInstance() != null && !AdSdkManager.getInstance().isReady()) {
                    reportResult(false);
                } else {
                    reportResult(true);
                }
            }
        };
        countDownTimer.start();
    }


    public void setAdModel(AdInfo4 adModel){
        this.adModel = adModel;
    }


    /**
     * Returns false without trying when there is no context. Any Throwable from parsing, building
     * or starting the intent is caught, so a link with no matching app yields false rather than an
     * exception.
     */
    public boolean openDeepLink(String deepLink) {
        if (this.context == null) {
            return false;
        } else {
            boolean isDplinkEnable = false;

            try {
                Uri deepLinkUri = Uri.parse(deepLink);
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 185));
                intent.setData(deepLinkUri);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the activity start from a
                // context that is not an Activity.
                intent.addFlags(268435456);
                // The raw link string also goes in as an extra, next to the parsed data URI.
                intent.putExtra(StringCipher.decrypt(new byte[]{}, 196), deepLink);
                ActivityStarter.startActivity(this.context, intent,
                        TextUtils.equals(StringDecoder.decode(new byte[]{}, 75),
                                StringCipher.decrypt(new byte[]{}, 38)));
                isDplinkEnable = true;

            } catch (Throwable e) {
                isDplinkEnable = false;
            }
            return isDplinkEnable;
        }
    }

    public void setEventTag(String eventTag){
        this.eventTag = eventTag;
    }


    @Override
    public boolean handle(Map<String, Object> params) {
        return handleClick();
    }


    /**
     * Returns true only when the intent was started; a null clickInfo or an unmet condition
     * returns false and reports nothing.
     */
    private boolean handleClick() {

        if (clickInfo == null){
            return false;
        }

        String deepLink = clickInfo.getValue();

        // For example, a value of 2, or 3 with an empty link, skips the attempt entirely and
        // returns false with no report.
        int isDirectDownload = AdConfig.getMaxCount(adModel);
        if (isDirectDownload == 3 && !TextUtils.isEmpty(deepLink)) {
            boolean result = openDeepLink(deepLink);
            if (result) {
                startCountdown();
            } else {
                reportResult(false);
            }
            return result;
        } else {
            return false;
        }
    }

    /**
     * Both outcomes go through the same reporter call with the stored model and event tag; only
     * the third argument differs between success and failure.
     */
    private void reportResult(boolean result) {

        if (result) {
            AdStatsReporter.reportDislike(adModel, eventTag, StringCipher.decrypt(new byte[]{}, 29));
        } else {
            AdStatsReporter.reportDislike(adModel, eventTag, StringCipher.decrypt(new byte[]{}, 132));
        }
    }
}
