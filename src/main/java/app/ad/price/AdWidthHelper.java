/*
 * Holds a width in dp, defaulting to 320, shared through the static cachedWidth. loadWidth
 * refreshes it from preferences, and measureOnLayout replaces and saves it once a view has been
 * laid out. isSpecialValue compares a string's hash with two stored key strings.
 */
package app.ad.price;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.codec.text.strings.StringDecoder;

import ad.adapter.AdManager2;
import app.cache.ui.DensityUtils;
import app.util2.DigestUtil;
import app.util2.PrefsHelper;

public class AdWidthHelper {
    private static String pendingKey = "";
    public static int cachedWidth = 320;
    private static String otherKey = "";

    /**
     * A stored value of 0 counts as unset. In that case cachedWidth keeps its current value, 320
     * unless something already changed it.
     */
    public static int loadWidth() {
        int value = PrefsHelper.getInt(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 39), 0);
        if (value != 0) {
            cachedWidth = value;
        }
        return cachedWidth;
    }

    public static void measureOnLayout(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so each measureOnLayout call converts and
                // saves the width exactly once. The view's width is in pixels and goes through
                // pxToDp before it is cached.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int widthPx = view.getWidth();
                int physWidth = DensityUtils.pxToDp(AdManager2.getInstance().getContext(), widthPx);
                cachedWidth = physWidth;
                PrefsHelper.putInt3(StringDecoder.decode(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 92), physWidth);
            }
        });
    }

    public static boolean isSpecialValue(String val) {
        // Null or empty input returns false without hashing.
        if (TextUtils.isEmpty(val)) {
            return false;
        }
        String hash = DigestUtil.hashString(val);
        return pendingKey.equals(hash) || otherKey.equals(hash);
    }


}
