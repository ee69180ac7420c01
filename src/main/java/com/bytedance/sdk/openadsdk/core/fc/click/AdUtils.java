/*
 * Static helpers that judge an ad record: whether its action info is complete, which display name
 * to use, which interaction type applies, and how to show a long toast on the main thread.
 * getInteractionType depends on isValid for interaction mode 1. The other helpers work
 * independently of each other.
 */
package com.bytedance.sdk.openadsdk.core.fc.click;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.model.ActionInfo;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.TrackInfo;
import com.stringcodec.runtime.decoder.StringDecoder;

import stringcodec.runtime.support.decoder.secondary.SecondaryStringDecoder;

public class AdUtils {

    /**
     * A null ad is invalid. Any other ad is checked by hasRequiredFields.
     */
    public static boolean isValid(AdInfo4 adInfo4) {
        if (adInfo4 == null) {
            return false;
        }
        return hasRequiredFields(adInfo4);
    }

    /**
     * The ad must not be null, since this method reads it directly and only isValid checks for
     * null. It returns false at the first gap: missing action info, an empty name, version,
     * publisher, link or summary, or a null or empty entries list.
     */
    public static boolean hasRequiredFields(AdInfo4 mAdInfo4) {
        ActionInfo info = mAdInfo4.getActionInfo();
        if (info == null) {
            return false;
        }
        if (TextUtils.isEmpty(info.getName())) {
            return false;
        }
        if (TextUtils.isEmpty(info.getVersion())) {
            return false;
        }
        if (TextUtils.isEmpty(info.getPublisher())) {
            return false;
        }
        if (info.getEntries() == null) {
            return false;
        }
        if (info.getEntries().size() <= 0) {
            return false;
        }
        if (TextUtils.isEmpty(info.getLink())) {
            return false;
        }
        if (TextUtils.isEmpty(info.getSummary())) {
            return false;
        }
        return true;
    }

    /**
     * Returns the first non-empty value from this order: track name, title, source name,
     * description. For example, a null track info with title "Foo" gives "Foo". A null ad, or one
     * where all four are empty, gives "".
     */
    public static String getAppName(AdInfo4 adInfo) {
        if (adInfo == null) {
            return "";
        }
        String appName = "";
        final TrackInfo trackInfo = adInfo.getTrackInfo();
        if (trackInfo != null && !TextUtils.isEmpty(trackInfo.getName())) {
            appName = trackInfo.getName();
        } else if (!TextUtils.isEmpty(adInfo.getTitle())) {
            appName = adInfo.getTitle();
        } else if (!TextUtils.isEmpty(adInfo.getSourceName())) {
            appName = adInfo.getSourceName();
        } else if (!TextUtils.isEmpty(adInfo.getDescription())) {
            appName = adInfo.getDescription();
        }
        return appName;
    }

    /**
     * The result is 0 unless the switch equals 1. With the switch on, mode 0 gives 1 and mode 2
     * gives 2. Mode 1 gives 0 when the action info is complete and 1 otherwise. Any other mode
     * gives 1. For example, switch 1, mode 1 and an empty publisher give 1.
     */
    public static int getInteractionType(AdInfo4 mAdInfo4) {
        if (mAdInfo4 == null || mAdInfo4.getInteractionSwitch() != 1) {
            return 0;
        }
        if (mAdInfo4.getInteractionMode() == 0) {
            return 1;
        }
        if (mAdInfo4.getInteractionMode() == 1) {
            return AdUtils.isValid(mAdInfo4) ? 0 : 1;
        }
        if (mAdInfo4.getInteractionMode() == 2) {
            return 2;
        }
        return 1;
    }

    /**
     * A null context falls back to the app context. When the current looper is the main looper,
     * the toast is shown directly without posting.
     */
    public static void showToast(Context context) {
        if (context == null) {
            context = AppContext.getContext();
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ToastUtils.show(context, StringDecoder.decode(new byte[]{}, 80), Toast.LENGTH_LONG);
        } else {
            // Off the main thread the toast is posted to the main handler
            final Context appContext = context;
            // The reassigned context parameter is not effectively final, so a final copy is
            // captured for the anonymous runnable.
            MainHandler.getHandler().post(new NamedRunnable(SecondaryStringDecoder.decode(new byte[]{}, 245)) {
                @Override
                public void run() {
                    ToastUtils.show(appContext, StringDecoder.decode(new byte[]{}, 235), Toast.LENGTH_LONG);
                }
            });
        }
    }
}
