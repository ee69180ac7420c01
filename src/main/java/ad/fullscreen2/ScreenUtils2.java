/*
 * Static helpers that convert screen sizes between pixels and density-independent units and
 * estimate the usable content height of a full-screen activity. getContentHeightDp first switches
 * the activity's window into an immersive layout. It then takes the physical display height and
 * subtracts the status bar height when any notch check reports true. hasNotch chains several
 * independent probes, from the platform cutout API to reflective lookups and a package feature
 * query, and most of them catch their own failures and report false or zero. The class keeps no
 * state; each method works only from its arguments and system services.
 */
package ad.fullscreen2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.text.crypto.StringDecoder;
import app.util2.AppLog2;
import com.lordalia.headline.HeadlineAdapter;
import com.text.codec.util.TextDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScreenUtils2 {

    /**
     * Rounds to the nearest whole dp by adding 0.5 before the int cast truncates; e.g. 300 px at
     * density 2.0 gives 150.5 and then 150, while 301 px gives 151.0 and then 151. A non-positive
     * density falls back to a factor of 1, so the division never uses zero.
     */
    public static int pxToDp(final Context context, final float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        if (scale <= 0.0f) {
            return (int) (pxValue / 1.0f + 0.5f);
        } else {
            return (int) (pxValue / scale + 0.5f);
        }
    }

    /**
     * Unlike pxToDp, this returns the float with 0.5 already added rather than a rounded int, so
     * 1080 px at density 3.0 yields 360.5, not 360; callers needing a whole number must truncate
     * it themselves.
     */
    public static float getScreenWidthDp(Context context) {
        final float density = context.getResources().getDisplayMetrics().density;
        final float screenWidth = (float) context.getResources().getDisplayMetrics().widthPixels;
        // Logs the raw density and pixel width before conversion, under the adapter's shared tag.
        AppLog2.logDebugMessage(HeadlineAdapter.TAG,
                TextDecoder.decode(new byte[]{}, 150) + density + StringDecoder.decode(new byte[]{}, 177) + screenWidth);
        float screenWidthDp;
        if (density <= 0.0f) {
            screenWidthDp = screenWidth / 1.0f + 0.5f;
        } else {
            screenWidthDp = screenWidth / density + 0.5f;
        }
        return screenWidthDp;
    }

    /**
     * Calling this changes the window's system UI flags, because it runs enableImmersiveMode
     * before measuring. E.g. a 2340 px real height with an 80 px status bar and a notch gives 2260
     * px, and 2260 / 3.0 + 0.5 truncates to 753 dp.
     */
    public static float getContentHeightDp(Activity activity) {
        enableImmersiveMode(activity);
        float contentHeight = (float) getRealScreenHeightPixels(activity);
        if (hasNotch(activity)) {
            contentHeight -= getStatusBarHeight(activity);
        }
        return pxToDp(activity, contentHeight);
    }

    /**
     * Reads through the application context, so the value reflects app-wide metrics rather than
     * any one activity's window.
     */
    public static int getScreenWidthPixels(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * heightPixels can exclude system decorations, so this can be smaller than
     * getRealScreenHeightPixels.
     */
    public static int getScreenHeightPixels(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Looks up a dimension resource by name at runtime; getIdentifier returns 0 when nothing
     * matches, and the method then returns 0 instead of throwing.
     */
    public static float getStatusBarHeight(Context context) {
        float statusBarHeight = 0.0f;
        int resourceId = context.getApplicationContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 125),
                StringDecoder.decode(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 214));
        if (resourceId > 0) {
            statusBarHeight = (float) context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * On API 19 and newer it sets the decor view's visibility flags and makes the navigation bar
     * translucent. On API 12 through 18 it sets a single flag, and on API 11 and below it does
     * nothing. A null activity returns at once, and any exception is printed and swallowed.
     */
    public static void enableImmersiveMode(Activity activity) {
        boolean nonNull = activity != null;
        if (nonNull) {
            try {
                if (Build.VERSION.SDK_INT <= 11 || Build.VERSION.SDK_INT >= 19) {
                    if (Build.VERSION.SDK_INT >= 19) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(3842);
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                    }
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(8);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return;
        }
    }

    /**
     * Class.forName never returns null on success, so this is true exactly when the class loads;
     * any failure returns false.
     */
    public static boolean canLoadDefaultClass() {
        try {
            if (Class.forName(StringDecoder.decode(new byte[]{}, 91)) != null) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Reflectively calls a method taking the key and a default of 0 and returns its integer
     * result. It returns 0 when the gate fails or a listed reflection exception occurs. Other
     * runtime exceptions propagate, such as a ClassCastException from the result cast or a
     * NullPointerException for a null activity.
     */
    public static int readSystemInt(String key, Activity activity) {
        int result = 0;
        if (canLoadDefaultClass()) {
            try {
                Class c = activity.getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, 124));
                Class[] paramArgs = new Class[]{String.class, int.class};
                Method method = c.getMethod(StringDecoder.decode(new byte[]{}, 181), paramArgs);
                Object[] parameters = new Object[]{new String(key), new Integer(0)};
                result = ((Integer) method.invoke(c, parameters)).intValue();
            } catch (ClassNotFoundException e2) {
                e2.printStackTrace();
            } catch (NoSuchMethodException e3) {
                e3.printStackTrace();
            } catch (IllegalAccessException e4) {
                e4.printStackTrace();
            } catch (IllegalArgumentException e5) {
                e5.printStackTrace();
            } catch (InvocationTargetException e6) {
                e6.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Short-circuits left to right, so the first probe reporting true skips the rest; only a value
     * of exactly 1 from readSystemInt counts.
     */
    public static boolean hasNotch(Activity activity) {
        return hasDisplayCutout(activity) || readSystemInt(StringDecoder.decode(new byte[]{}, 152), activity) == 1 ||
                isVendorRom(activity) || hasNotchFeature(activity) || checkSystemFlag(activity);
    }

    /**
     * Only API 28 and newer can report a cutout. getRootWindowInsets returns null before the view
     * is attached, so calling this too early yields false even on a notched display.
     */
    public static boolean hasDisplayCutout(Activity activity) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                DisplayCutout displayCutout = null;
                if (windowInsets != null) {
                    displayCutout = windowInsets.getDisplayCutout();
                }
                result = displayCutout != null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Any Throwable, including errors, is caught, so a missing class or method gives false;
     * otherwise the no-argument method's Boolean result is returned.
     */
    public static boolean isVendorRom(Context context) {
        Class vendorClass;
        try {
            vendorClass =
                    context.getClassLoader().loadClass(StringDecoder.decode(new byte[]{50, 98, 98, 90, 43, 112, 114, 82, 111, 110, 52, 55, 80, 105, 76, 97, 47,
                            78, 76, 67, 79, 116, 77, 118, 111, 55, 77, 80, 99, 79, 52, 68, 97, 53, 105, 69, 109, 109, 97, 110,
                            68, 88, 69, 89, 85, 110, 87, 100, 89, 101, 90, 89, 10}, 165));
        } catch (Throwable th) {
            return false;
        }
        boolean result = false;
        String methodName = TextDecoder.decode(new byte[]{}, 42);
        try {
            Method method = vendorClass.getMethod(methodName);
            result = ((Boolean) method.invoke(vendorClass)).booleanValue();
        } catch (Throwable th) {
        }
        return result;
    }

    /**
     * Follows the same pattern as isVendorRom, but the method takes one int and is called with 32;
     * any failure yields false.
     */
    public static boolean checkSystemFlag(Context context) {
        Class c;
        try {
            c = context.getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, 209));
        } catch (Throwable th) {
            return false;
        }
        boolean result = false;
        String methodName = StringDecoder.decode(new byte[]{}, 221);
        try {
            Method method = c.getMethod(methodName, Integer.TYPE);
            Object[] paramArgs = new Object[]{32};
            result = ((Boolean) method.invoke(c, paramArgs)).booleanValue();
        } catch (Throwable th) {
        }
        return result;
    }

    /**
     * The package manager call is not wrapped in a try, so a failure there propagates up through
     * hasNotch.
     */
    public static boolean hasNotchFeature(Context context) {
        String str = TextDecoder.decode(new byte[]{}, 163);
        String str2 = replaceSeparators(str);
        return context.getPackageManager().hasSystemFeature(str2);
    }

    /**
     * On API 17 and newer, getRealMetrics reports the full physical height including system bars;
     * older releases fall back to getMetrics, which can be smaller.
     */
    public static int getRealScreenHeightPixels(Context context) {
        Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 16))).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }
        return metrics.heightPixels;
    }

    /**
     * Adds the status bar height to the app-reported height and truncates; e.g. 2260 px plus 80.0
     * px gives 2340.
     */
    public static int getFullHeightPixels(Context context) {
        int screenHeight = getScreenHeightPixels(context);
        return (int) (((float) screenHeight) + getStatusBarHeight(context));
    }

    /**
     * The first matching branch wins. Null or empty input gives an empty string. Input containing
     * the first marker gets one substitution; otherwise input containing the second marker gets
     * another. Input matching neither returns the empty string, not the input. The tested markers
     * and the replaced texts are decoded separately.
     */
    public static String replaceSeparators(String str) {
        String result = "";
        result = TextUtils.isEmpty(str) ? "" :
                str.contains(TextDecoder.decode(new byte[]{}, 182)) ? str.replace(StringDecoder.decode(new byte[]{}, 97),
                        StringDecoder.decode(new byte[]{}, 248)) :
                str.contains(TextDecoder.decode(new byte[]{}, 44)) ? str.replace(TextDecoder.decode(new byte[]{}, 193),
                        TextDecoder.decode(new byte[]{}, 79)) : result;
        return result;
    }
}
