/*
 * Handles a bridge call that reports the screen's safe insets around a display cutout, together
 * with a value from the ad info. m walks from the weakly held ad context to its Context, which
 * must be an Activity, then to its window, decor view, root insets and cutout, returning null at
 * the first missing link. On API 28 and later, when a cutout exists, it returns the four safe
 * insets in pixels; every other case yields null. handle stores that object with putOpt, which
 * skips a null value, and adds the ad info's qv value when an ad info was given.
 */
package com.bytedance.sdk.openadsdk.core.kk.vf;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.strings.crypto.runtime.StringDecoder;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备安全边距，SafeInset
 */
public class p extends com.bytedance.sdk.component.bridge.SyncHandler<JSONObject, JSONObject> {

    /**
     * Weak, so the handler does not keep the ad context, and through it the activity, alive.
     */
    private WeakReference<AdContext> vf;
    @Nullable
    private AdInfo4 s;

    public p(@Nullable AdContext adContext, @Nullable AdInfo4 adModel) {
        this.vf = new WeakReference<>(adContext);
        this.s = adModel;
    }


    private JSONObject m() {
        if (this.vf == null) return null;

        AdContext context = vf.get();

        if (context == null) return null;

        Context activityContext = context.getContext();
        if (activityContext == null) return null;

        Window window = null;
        // A context that is not an Activity has no window to read insets from.
        if (activityContext instanceof Activity) {
            window = ((Activity) activityContext).getWindow();
        } else {
            return null;
        }

        if (window == null) return null;

        View decorView = window.getDecorView();

        if (decorView == null) return null;

        // DisplayCutout exists only from API 28 (P); older devices always get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = decorView.getRootWindowInsets();

            // getRootWindowInsets returns null while the view is not attached to a window.
            if (windowInsets == null) return null;

            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            // Screens without a cutout report no DisplayCutout.
            if (displayCutout == null) return null;
            try {
                JSONObject result = new JSONObject();

                // Each value is in pixels; a cutout that needs 90 px at the top gives top 90 and 0
                // for the other sides.
                result.put(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 248), displayCutout.getSafeInsetTop());
                result.put(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 74), displayCutout.getSafeInsetBottom());
                result.put(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 99), displayCutout.getSafeInsetLeft());
                result.put(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 70), displayCutout.getSafeInsetRight());

                return result;

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }


        return null;
    }

    public static void vf(com.bytedance.sdk.component.bridge.Loader loader, @Nullable AdInfo4 adModel, @Nullable AdContext controller) {
        loader.addCallback(StringDecoder.decode(new byte[]{}, 226), new p(controller, adModel));
    }

    @Override
    public JSONObject handle(@Nullable JSONObject args, @NonNull com.bytedance.sdk.component.bridge.RequestContext requestContext) throws Exception {
        JSONObject result = new JSONObject();

        JSONObject safeInset = m();

        // putOpt leaves the key out when safeInset is null, so the page sees the field missing
        // rather than null.
        result.putOpt(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 192), safeInset);

        if (s != null) {
            // Added only when an ad info was given at registration.
            result.put(StringDecoder.decode(new byte[]{}, 27), this.s.qv());
        }

        return result;
    }
}
