/*
 * Converts between px, dp and sp, and reads screen, density and system-bar sizes from Resources,
 * DisplayMetrics and WindowManager, all through static methods that need only a Context or
 * Activity. Several lookups use reflection or resource names resolved at run time. Those paths
 * catch failures and fall back to 0 or to an earlier value; the exception is the navigation-bar
 * height lookup, which catches nothing. Two of the conversions also print their inputs and result
 * to standard output.
 */
package app.ui.common.util.display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.shared.strings.codec.StringDecoder;

import java.lang.reflect.Method;

/**
 * 常用设备参数工具类
 */

public class DisplayUtils {
    /**
     * Throwing here stops instantiation even when the constructor is reached through reflection.
     */
    private DisplayUtils() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 231));
    }
    /*px转dp*/
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest integer for non-negative input: 100
        // px at density 3 gives 33.33 + 0.5, which truncates to 33.
        return (int) (pxValue / scale + 0.5f);
    }
    /*屏幕宽度*/
    public static int getScreenWidth(Context context) {
        //获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.
                getSystemService(app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 175));
        // The width comes from the default display of the WindowManager obtained here, not from
        // the resource metrics used by getScreenHeight.
        manager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /*屏幕高度*/
    public static int getScreenHeight(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels;
    }

    /*获取屏幕密度DPI*/
    public static int getDensityDpi(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.densityDpi;
    }
    /*dp转px*/
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so the method returns 28.
        return (int) (dpValue * scale + 0.5f);
    }


    /*获取通知栏高度*/
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no resource matches. Fetching id 0 then throws, which is
        // caught so that the method returns 0.
        int resourceId = resources.getIdentifier(app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 225), StringDecoder.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 154));
        int height = 0;
        try {
            height = resources.getDimensionPixelSize(resourceId);
        } catch (Exception ex) {
        }
        return height;
    }

    /**
     * @description 虚拟功能键高度
     */
    public static int getVirtualBarHeight(Context context) {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 252));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName(StringDecoder.decode(new byte[]{}, 39));
            Method method = c.getMethod(StringDecoder.decode(new byte[]{}, 36), DisplayMetrics.class);
            // The reflected method fills dm. The result is that height minus the default display's
            // reported height, and it stays 0 if any reflective step fails.
            method.invoke(display, dm);
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    /*底部是否有虚拟按键*/
    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 214), StringDecoder.decode(new byte[]{}, 62));
        boolean hasNavigationBar = false;
        // The boolean resource is read only if it exists; otherwise the starting value false
        // stays.
        if (resourceId > 0) {
            hasNavigationBar = res.getBoolean(resourceId);
        }
        try {
            Class systemPropertiesClass = Class.forName(StringDecoder.decode(new byte[]{}, 152));
            Method m = systemPropertiesClass.getMethod(StringDecoder.decode(new byte[]{}, 108), String.class);
            // The string read reflectively can override the resource value: one expected value
            // forces false, another forces true, and anything else, or a failure, keeps the
            // resource value.
            String navBarOverride = (String) m.invoke(systemPropertiesClass,
                    app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 39));
            if (app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 115).equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if (StringDecoder.decode(new byte[]{}, 132).equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    /*px转sp*/
    public static int pxToSp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Rounds the same way as pxToDp, but uses scaledDensity, so the user's font scale is
        // included.
        int value = (int) (pxValue / fontScale + 0.5f);
        System.out.println(app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 106) + pxValue + StringDecoder.decode(new byte[]{}, 63) + fontScale + app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 136) + value);
        return value;
    }

    public static DisplayMetrics getDisplayMetrics2(Activity mActivity) {
        // The metrics of the activity's default display are copied into a new DisplayMetrics
        // object, which the caller receives.
        WindowManager wm = (WindowManager)mActivity.getSystemService(StringDecoder.decode(new byte[]{}, 11));
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }


    /**
     * 获取手机屏幕真实高度
     */
    public static int getRealScreenHeight(Context context) {
        WindowManager mWm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 27));
        // -1 marks an unavailable WindowManager, as distinct from a real height.
        if (mWm == null)
            return -1;
        Point size = new Point();
        // From API 17, getRealSize includes the areas taken by system decorations; older versions
        // fall back to getSize, which may exclude them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWm.getDefaultDisplay().getRealSize(size);
        } else {
            mWm.getDefaultDisplay().getSize(size);
        }
        return size.y;
    }
    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        boolean mHasNavigationBar = true;
        //是否有实体菜单键
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        //获取KEYCODE_BACK是否存在
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // A permanent menu key or a back key is taken to mean there is no on-screen bar, so the
        // method returns 0 without a resource lookup.
        if (hasMenuKey || hasBackKey) {
            //有按键，说明该设备没有导航栏
            mHasNavigationBar = false;
        } else {
            //有导航栏
            mHasNavigationBar = true;
        }
        if (mHasNavigationBar) {
            Resources resources = context.getResources();
            int resourceId = resources.
                    getIdentifier(StringDecoder.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 40));
            // Unlike getStatusBarHeight, this lookup is not wrapped in a try block, so an
            // unresolved resource raises an exception to the caller.
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // For example, 14 sp at scaledDensity 3 gives 42 + 0.5, which truncates to 42 px.
        int value = (int) (spValue * fontScale + 0.5f);
        System.out.println(app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 9) + spValue + StringDecoder.decode(new byte[]{}, 250) + fontScale + app.text.crypto.codec.internal.StringDecoder.decode(new byte[]{}, 109) + value);
        return value;
    }
}
