/*
 * Tracks whether an ad's immersive state, with the system bars hidden, has to be applied again,
 * and applies it. onVisibilityFlag sets a one-shot request and records the hide time, and
 * recordInteraction records the show time. needsImmersiveRecovery consumes the request and decides
 * from a vendor setting, the gap between hide and show, and the decor view's flags.
 * enableImmersive applies the mode and applies it again five seconds after the system bars come
 * back. Both of these methods do nothing for ads whose isWtOne is false.
 */
package com.bytedance.sdk.openadsdk.core.playable.immersive;

import android.app.Activity;
import android.view.View;

import app.text.crypto.StringDecoder;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class ImmersiveController {
    private boolean immersiveRequested;
    private boolean gestureNavEnabled;
    private long lastHideTime = 0;
    private long lastShowTime = 0;

    public ImmersiveController(String manufacturer) {
        // Compares the given manufacturer, ignoring case, with two encoded names; a null
        // manufacturer makes both comparisons false.
        this.gestureNavEnabled = StringDecoder.decode(new byte[]{}, 225).equalsIgnoreCase(manufacturer) ||
                StringDecoder.decode(new byte[]{}, 233).equalsIgnoreCase(manufacturer);
    }

    public boolean needsImmersiveRecovery(Activity activity, AdInfo4 ad) {
        if(activity==null||ad==null){
            return false;
        }
        boolean requested = immersiveRequested;

        // The pending request is consumed by this check.
        immersiveRequested = false;

        // The request has already been cleared, so it is lost even when this check rejects the ad.
        if (!ad.isWtOne())return false;

        if (!requested) return false;

        // The checks run in order and the first one that holds wins: the vendor setting, then a
        // hide and show less than 300 ms apart, then the decor view's hide flag.
        if (SystemGestureChecker.isNavBarHidden(activity)) {
            return true;
        }

        if (isRecentlyToggled()) {
            return true;
        }

        try {
            // When gestureNavEnabled is set and the device maker is in the immersive vendor list,
            // the flag check is skipped and the result is false.
            if (gestureNavEnabled) {
                if (!SystemGestureChecker.isImmersiveVendor()) {
                    return hasHideFlag(activity);
                }
                return false;
            } else {
                return hasHideFlag(activity);
            }
        } catch (Throwable ignored) {
        }

        return false;
    }

    public void enableImmersive(final Activity activity,final AdInfo4 ad) {
        if(activity==null||ad==null){
            return;
        }

        if(!ad.isWtOne()){
            return;
        }

        ScreenUtils2.setImmersiveMode(activity);

        try {

            final View decor = activity.getWindow().getDecorView();

            decor.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    // A value of 0 means no system UI flags are set, so the bars are showing
                    // again; recording that time feeds isRecentlyToggled.
                    if (visibility == 0) {

                        recordInteraction();
                        try {
                            // Finishing is checked only when the bars come back, not when the
                            // delayed task runs five seconds later.
                            if(activity.isFinishing()){
                                return;
                            }
                            decor.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ScreenUtils2.setImmersiveMode(activity);
                                }
                            }, 5000L);
                        }catch (Throwable ignored){

                        }
                    }
                }
            });
        } catch (Throwable ignored) {}
    }

    public void onVisibilityFlag(int visibility) {
        // Any value other than INVISIBLE clears a pending request, and lastHideTime changes only
        // on INVISIBLE.
        immersiveRequested = visibility == View.INVISIBLE;
        if (immersiveRequested) {
            lastHideTime = System.currentTimeMillis();
        }
    }

    public void recordInteraction() {
        lastShowTime = System.currentTimeMillis();
    }

    private boolean hasHideFlag(Activity activity) {
        // Masks the decor view's visibility bits so that only HIDE_NAVIGATION decides the result.
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }

    // True when the last hide and show happened less than 300 ms apart.
    private boolean isRecentlyToggled() {
        // The lapse is -1 while no hide has been recorded, and Math.abs makes the order of hide
        // and show irrelevant. For example, a hide at 1000 and a show at 1200 give 200, which is
        // under 300, while a show time still at 0 gives a very large lapse and false.
        long lapse = lastHideTime > 0 ? Math.abs(lastHideTime - lastShowTime) : -1;
        return lapse >= 0 && lapse < 300L;
    }
}
