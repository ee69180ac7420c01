/*
 * Subclass of BaseLinkHandler whose tryOpen launches the ad's deep link URL through an intent and
 * reports stats events around the attempt. The context, ad info, event tag and autoDownload flag
 * go to the base class and are read back from it. It returns true only when the launch sequence
 * finishes without throwing. Otherwise it records a failure and may emit a fallback event, gated
 * by the inherited retryCount, fallbackShown and pending state, then returns false.
 */
package com.bytedance.sdk.openadsdk.core.fc.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.report.PlayableReporter;
import com.stringcodec.runtime.decoder.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import stringcodec.runtime.support.decoder.secondary.SecondaryStringDecoder;

public class DeepLinkOpener extends BaseLinkHandler {

    public DeepLinkOpener(Context context, AdInfo4 adInfo, String eventTag, boolean autoDownload) {
        super(context, adInfo, eventTag, autoDownload);
    }

    @Override
    public boolean tryOpen() {
        // With no deep link info, the method returns false and reports nothing. An empty URL skips
        // the launch but still reaches the fallback check.
        if (adInfo.getDeepLinkInfo() != null) {
            String deepLink = adInfo.getDeepLinkInfo().getUrl();

            if (!TextUtils.isEmpty(deepLink)) {
                AdConfigItem.setExtraKey(null);
                Uri uri = Uri.parse(deepLink);
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 189));
                intent.setData(uri);
                SystemUtils.addIntentFlags(intent);
                // Only when autoDownload is true, a JSON event carrying the link parameters is
                // reported before the launch.
                if (autoDownload) {
                    AdStatsReporter.reportJsonEvent(adInfo, eventTag, StringDecoder.decode(new byte[]{}, 236), buildLinkParams(deepLink));
                }
                try {
                    Context context = getContext();
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // non-Activity context. Without it the start throws, and control goes to the
                    // catch branch.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // When dispatchEvent returns false, the event is reported directly with a
                    // one-entry property map instead.
                    if (!dispatchEvent(eventTag, SecondaryStringDecoder.decode(new byte[]{}, 85), adInfo)) {
                        Map<String, Object> properties = new HashMap<>();
                        properties.put(StringDecoder.decode(new byte[]{}, 242), SecondaryStringDecoder.decode(new byte[]{}, 158));
                        AdStatsReporter.reportWithCommonParams(adInfo, eventTag, SecondaryStringDecoder.decode(new byte[]{}, 11), properties);
                    }
                    SystemUtils.tryOpenDeepLink(autoDownload, adInfo, eventTag);
                    // The third argument compares two constant strings, so it has the same value
                    // on every call.
                    ActivityStarter.startActivity(context, intent, TextUtils.equals(StringDecoder.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 92)));
                    PlayableReporter.getInstance().submitReport(adInfo, eventTag, autoDownload);
                    if (autoDownload) {
                        AdStatsReporter.reportBasic(adInfo, eventTag, StringDecoder.decode(new byte[]{}, 206));
                        AdStatsReporter.reportError(adInfo, eventTag, SecondaryStringDecoder.decode(new byte[]{}, 58), null);
                    } else {
                        AdStatsReporter.reportError(adInfo, eventTag, StringDecoder.decode(new byte[]{}, 201), null);
                    }
                    // Success returns here, which skips the fallback block below.
                    return true;
                } catch (Throwable ex) {
                    // Any Throwable raised in the try block lands here, including one from a
                    // reporting call. The failure is reported under a tag that depends on
                    // autoDownload, and control then falls through to the fallback check.
                    AdStatsReporter.reportBasic(adInfo, eventTag, StringDecoder.decode(new byte[]{}, 199));
                    if (autoDownload) {
                        AdStatsReporter.reportBasic(adInfo, eventTag, StringDecoder.decode(new byte[]{}, 48));
                        reportFailure(adInfo, eventTag, StringDecoder.decode(new byte[]{}, 48), ex);
                    } else {
                        reportFailure(adInfo, eventTag, SecondaryStringDecoder.decode(new byte[]{}, 142), ex);
                    }
                }
            }

            // Report the fallback once, unless the state is 3 or 4
            if ((retryCount.get() != 4) && (retryCount.get() != 3) && (!fallbackShown || pending.get())) {
                // Setting the flag stops repeats while pending is false. For example, with
                // retryCount 2 and fallbackShown false, the event is reported and the flag is set.
                // A later call with pending false skips the event.
                fallbackShown = true;
                if (!dispatchEvent(eventTag, SecondaryStringDecoder.decode(new byte[]{}, 247), adInfo)) {
                    AdStatsReporter.reportWithCommonParams(adInfo, eventTag, SecondaryStringDecoder.decode(new byte[]{}, 248), null);
                }
            }
        }
        // Reached after a failed launch, an empty URL, or missing deep link info.
        return false;
    }
}
