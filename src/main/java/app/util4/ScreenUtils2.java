/*
 * Static helpers for screen size, unit conversion between dp, sp and px, and system bar sizes.
 * Width, height and metrics come from the default display of a WindowManager service looked up
 * through the context. The conversions scale by density or scaledDensity and round half up. The
 * status and navigation bar helpers reach platform methods, resources and a system property
 * through decoded names, and fall back to 0 or false when a lookup fails. No state is kept, and
 * the private constructor blocks instances.
 */
package app.util4;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Method;

import com.shield.strings.codec.StringDecoder;

import app.text.crypto.codec.impl.TextDecoder;

public class ScreenUtils2 {
    private ScreenUtils2() {
        // Throws on construction, so even reflective instantiation fails.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 152));
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 68))).getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 27))).getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Returns a new DisplayMetrics filled from the default display on each call.
     */
    public static DisplayMetrics getDisplayMetrics3(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, 208))).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds half up for non-negative results: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) ((context.getResources().getDisplayMetrics().density * dpValue) + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        // At density 2.75, 100 px is 36.36 dp; adding 0.5 gives 36.86, which truncates to 36.
        return (int) ((pxValue / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        // Uses scaledDensity instead of density so the user's font scale is included.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        int px = (int) ((pxValue / fontScale) + 0.5f);
        // Writes the input, the scale and the result to standard output on every call.
        System.out.println(StringDecoder.decode(new byte[]{}, 112) + pxValue
                + StringDecoder.decode(new byte[]{}, 36) + fontScale
                + TextDecoder.decode(new byte[]{}, 193) + px);
        return px;
    }

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Same half-up rounding: 15 sp at scaledDensity 2.5 gives 37.5 + 0.5 = 38 px.
        int sp = (int) ((spValue * fontScale) + 0.5f);
        System.out.println(TextDecoder.decode(new byte[]{}, 15) + spValue
                + TextDecoder.decode(new byte[]{}, 32) + fontScale
                + StringDecoder.decode(new byte[]{}, 245) + sp);
        return sp;
    }

    public static int getStatusBarHeight(Context context) {
        Exception e;
        WindowManager wm = (WindowManager) context.getSystemService(TextDecoder.decode(new byte[]{}, 194));
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int statusBarHeight = 0;
        try {
            // A method that takes DisplayMetrics is found by decoded class and method names and
            // invoked on the display to fill displayMetrics. The result is its heightPixels minus
            // display.getHeight(), for example 2400 - 2320 = 80.
            Class.forName(StringDecoder.decode(new byte[]{}, 120))
                    .getMethod(StringDecoder.decode(new byte[]{}, 92), DisplayMetrics.class).invoke(display, displayMetrics);
            statusBarHeight = displayMetrics.heightPixels - wm.getDefaultDisplay().getHeight();
        } catch (Exception e2) {
            e = e2;
            e.printStackTrace();
            // Any reflection failure prints the trace and returns 0, because the subtraction never
            // ran.
            return statusBarHeight;
        }
        return statusBarHeight;
    }

    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        // The height is read only when the device has neither a permanent menu key nor key code 4;
        // otherwise the method returns 0.
        if (!ViewConfiguration.get(context).hasPermanentMenuKey() && !KeyCharacterMap.deviceHasKey(4)) {
            Resources resources = context.getResources();
            // The resource name, type and package are decoded at runtime, and
            // getDimensionPixelSize returns the dimension in pixels.
            int resourceId = resources.getIdentifier(TextDecoder.decode(new byte[]{}, 41), TextDecoder.decode(new byte[]{}, 36), StringDecoder.decode(new byte[]{}, 64));
            navigationBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return navigationBarHeight;
    }

    public static boolean hasNavigationBar(Context context) {
        boolean hasNavgationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier(StringDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 73));
        // getIdentifier returns 0 when no such resource exists, which keeps the default false.
        if (id > 0) {
            hasNavgationBar = rs.getBoolean(id);
        }
        try {
            Class<?> systemPropertiesClass = Class.forName(TextDecoder.decode(new byte[]{}, 110));
            Method m = systemPropertiesClass.getMethod(TextDecoder.decode(new byte[]{}, 25), String.class);
            // A system property, read by reflection with decoded class, method and key, overrides
            // the resource value. One decoded string forces false and another forces true; any
            // other value, including null, leaves the resource value.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, StringDecoder.decode(new byte[]{}, 6));
            if (TextDecoder.decode(new byte[]{}, 26).equals(navBarOverride)) {
                hasNavgationBar = false;
            } else if (TextDecoder.decode(new byte[]{}, 73).equals(navBarOverride)) {
                hasNavgationBar = true;
            }
        } catch (Exception e) {
        }
        // Exceptions from the reflective lookup are swallowed, so the resource value, or false, is
        // returned.
        return hasNavgationBar;
    }

    public static int getDensityDpi(Context context) {
        // The integer dots per inch, unlike the float scale factor that dp2px uses.
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
