/*
 * Static Android device helpers: some read screen sizes through whichever window API the running
 * SDK level offers, some read hardware and telephony identifiers behind an SDK-level and
 * permission gate, and some probe for loadable classes, files or a reflected Build method. Many
 * literals are produced at call time by StringCipher.decode or StringDecoder.decode. Many methods
 * catch failures and return a default, an empty string, an empty list or a zero pair instead of
 * throwing. getMacAddress depends on getLocalInetAddress to pick the interface, and getScreenSize
 * chooses between getCurrentWindowSize and getRealScreenSize.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.shield.strings.runtime.StringDecoder;

import app.common.text.codec.cipher.StringCipher;
import app.device.checks.NotchHelper;
import app.device.brand.DeviceInfo;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public final class DeviceHelper {

    /**
     * Private constructor blocks instantiation; every member is static.
     */
    private DeviceHelper() {
    }

    /**
     * Runs the probes in a fixed order and stops at the first hit: each later check runs only
     * while the result is still false. Returns true if any decoded class name loads or
     * DeviceUtils.getMetaData yields a non-empty value.
     */
    public static boolean isRooted(Context context) {
        boolean rather = classExists(StringCipher.decode(new byte[]{}, 75));
        if (!rather) {
            rather = classExists(StringCipher.decode(new byte[]{}, 180));
        }
        if (!rather) {
            rather = !TextUtils.isEmpty(DeviceUtils.getMetaData(context, StringDecoder.decode(new byte[]{}, 167)));
        }
        if (!rather) {
            rather = classExists(StringCipher.decode(new byte[]{}, 82));
        }
        if (!rather) {
            rather = classExists(StringDecoder.decode(new byte[]{}, 18));
        }
        if (!rather) {
            rather = classExists(StringDecoder.decode(new byte[]{}, 234));
        }
        if (!rather) {
            rather = classExists(StringCipher.decode(new byte[]{}, 140));
        }
        if (!rather) {
            rather = classExists(StringCipher.decode(new byte[]{}, 19));
        }
        if (!rather) {
            rather = classExists(StringCipher.decode(new byte[]{}, 80));
        }
        return rather;
    }

    public static String getSystemInfo() {
        DeviceInfo deviceInfo = DeviceInfo.create();
        // Brand and model are joined by a decoded separator, so the exact format depends on that
        // string.
        return deviceInfo.getBrand() + StringCipher.decode(new byte[]{}, 63) + deviceInfo.getModel();
    }

    public static String getNetworkStatus(Context context) {
        // The choice between the two decoded strings rests only on DeviceUtils.isTablet, not on
        // any network query.
        if (DeviceUtils.isTablet(context)) {
            return StringCipher.decode(new byte[]{}, 62);
        } else {
            return StringCipher.decode(new byte[]{}, 91);
        }
    }

    /**
     * Returns NotchHelper.hasNotch unchanged; its reflective checked exceptions pass through to
     * the caller.
     */
    public static boolean isActivityTampered(Activity activity) throws IllegalAccessException, InvocationTargetException {
        return NotchHelper.hasNotch(activity);
    }

    public static String getSystemProperty(String propName) {
        // Uses an empty string as the default when the reflective lookup fails.
        return getBuildProperty(propName, "");
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static IntPair getScreenSize(Context context) {
        // A null context short-circuits to a 0x0 pair before any system service is touched.
        if (context == null) {
            return new IntPair(0, 0);
        }

        // The -1 markers record that no API-specific path ran; only then are display metrics used.
        int width = -1;
        int height = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { //30
            IntPair dimension = getCurrentWindowSize(context);
            width = dimension.getFirst();
            height = dimension.getSecond();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21
            IntPair dimension = getRealScreenSize(context);
            width = dimension.getFirst();
            height = dimension.getSecond();
        }
        // A 0x0 pair from either helper is not -1, so it is returned as is rather than falling
        // back to display metrics.
        if (width != -1 && height != -1) {
            return new IntPair(width, height);
        }
        // Reached only below API 21, where neither helper is called.
        width = context.getResources().getDisplayMetrics().widthPixels;
        height = context.getResources().getDisplayMetrics().heightPixels;
        return new IntPair(width, height);
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private static IntPair getCurrentWindowSize(Context context) {
        if (context == null) {
            return new IntPair(0, 0);
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(StringCipher.decode(new byte[]{}, 137));
        if (windowManager != null) {
            // Window bounds from getCurrentWindowMetrics give the current window size in pixels on
            // API 30 and above.
            Rect rect = windowManager.getCurrentWindowMetrics().getBounds();
            return new IntPair(rect.width(), rect.height());
        }
        return new IntPair(0, 0);
    }

    public static String getBuildProperty(String property, String defaultValue) {
        String result = defaultValue;
        String methodName = StringDecoder.decode(new byte[]{}, 85);
        try {
            // Looks up a static method on Build that takes one String, by a decoded name;
            // setAccessible allows calling it even if it is not public.
            Method method = Build.class.getDeclaredMethod(methodName, String.class);
            method.setAccessible(true);
            // The receiver is null because the method is static; a null return is passed back as
            // null.
            result = (String) method.invoke(null, property);
        } catch (Throwable throwable) {
            //do nothing
        }
        return result;
    }

    public static String getSdkLevelString() {
        // String concatenation turns the int level into text, for example 33 becomes "33".
        return "" + getSdkInt();
    }

    public static boolean hasSuBinary() {
        String binary = StringCipher.decode(new byte[]{}, 109);
        String[] locations = {};
        // Checks indices 0 through 7 of the location table, each joined with the decoded file
        // name, and returns true on the first path that exists.
        for (int i = 0; i < 8; i++) {
            String location = locations[i];
            if (new File(location + binary).exists()) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String deviceId = "";
        // Identifiers are read only on API 28 and below and only when the decoded permission is
        // granted; otherwise the empty string is returned.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {//28
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, 48)) == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context
                            .getSystemService(StringCipher.decode(new byte[]{}, 239));
                    if (telephonyManager.getDeviceId() != null) {
                        deviceId = telephonyManager.getDeviceId();
                    }
                    // Below API 26 the legacy device id is returned; from 26 to 28 the IMEI is
                    // preferred and the MEID is used when the IMEI is null.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { //26
                        if (telephonyManager.getDeviceId() != null) {
                            return telephonyManager.getDeviceId();
                        }
                        return deviceId;
                    } else {
                        deviceId = telephonyManager.getImei() != null ? telephonyManager.getImei() : telephonyManager.getMeid();
                        return deviceId;
                    }
                } catch (Exception e) {
                    //do nothing
                }
            }
        }
        return deviceId;
    }

    public static boolean classExists(final String className) {
        try {
            // Class.forName also initializes the class, so static initializers of a found class
            // run here.
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP) //21
    private static IntPair getRealScreenSize(Context context) {
        if (context == null) {
            return new IntPair(0, 0);
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 90));
        if (windowManager != null) {
            Point point = new Point();
            // getRealSize reports the full display size without subtracting system decoration
            // areas.
            windowManager.getDefaultDisplay().getRealSize(point);
            return new IntPair(point.x, point.y);
        }
        return new IntPair(0, 0);
    }

    public static IntPair getVisibleScreenSize(Context context) {
        IntPair dimensionPair = new IntPair(0, 0);
        // For an Activity the visible frame of its decor view is used, which can be smaller than
        // the display when bars or the keyboard cover part of it.
        if (context instanceof Activity) {
            Rect rect = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            dimensionPair = new IntPair(rect.width(), rect.height());
        } else {
            // Non-Activity contexts fall back to the default display metrics; with no
            // WindowManager the pair stays 0x0.
            WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 104));
            if (windowManager != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(metrics);
                dimensionPair = new IntPair(metrics.widthPixels, metrics.heightPixels);
            }
        }
        return dimensionPair;
    }

    /**
     * @return Mac Address
     */
    public static String getMacAddress() {
        String macAddress = StringDecoder.decode(new byte[]{}, 22);
        try {
            // The interface is the one bound to the address from getLocalInetAddress; a null
            // address or hardware address ends in the catch and keeps the decoded default.
            byte[] addr = NetworkInterface.getByInetAddress(getLocalInetAddress()).getHardwareAddress();
            StringBuilder buf = new StringBuilder();
            for (int i = 0; i < addr.length; i++) {
                if (i != 0) {
                    buf.append(':');
                }
                // Masking with 0xFF removes sign extension: byte -1 becomes 255, "ff", and byte 10
                // becomes "a", padded to "0a", so the bytes -1 and 10 give "FF:0A" after
                // upper-casing.
                String str = Integer.toHexString(addr[i] & 0xFF);
                buf.append(str.length() == 1 ? "0" + str : str);
            }
            macAddress = buf.toString().toUpperCase();
        } catch (Exception e) {
        }
        return macAddress;
    }

    public static Rect getActivityBounds(Activity activity) throws IllegalAccessException, InvocationTargetException {
        // Returns NotchHelper.getSafeInsets unchanged; reflective exceptions pass through.
        return NotchHelper.getSafeInsets(activity);
    }

    public static String getWlanMacAddress(Context context) {
        try {
            List<NetworkInterface> interfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaceList) {
                // Only the first interface whose name matches the decoded name, ignoring case, is
                // used; a match with no hardware address yields the empty string.
                if (nif.getName().equalsIgnoreCase(StringCipher.decode(new byte[]{}, 203))) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte is formatted with a decoded format string, and a trailing ':'
                        // left by that format is stripped below.
                        res1.append(String.format(StringCipher.decode(new byte[]{}, 186), b));
                    }
                    if (res1.charAt(res1.length() -1) == ':') {
                        return res1.substring(0, res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when no interface matches or enumeration throws.
        return StringCipher.decode(new byte[]{}, 154);
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // Reads a Settings.Secure value under a decoded key through the context's content
        // resolver.
        return Settings.Secure.getString(context.getContentResolver(),
                StringDecoder.decode(new byte[]{}, 208));
    }

    /**
     * 获取机器IP地址
     */
    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {
                NetworkInterface ni = en_netInterface.nextElement(); //遍历所有的网络接口
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();
                while (en_ip.hasMoreElements()) {
                    // An address is kept only when it is not loopback and its text lacks a decoded
                    // substring; otherwise ip is reset to null so a rejected address is never
                    // returned.
                    ip = en_ip.nextElement();
                    if (!ip.isLoopbackAddress()
                            && !ip.getHostAddress().contains(
                            StringCipher.decode(new byte[]{}, 200))
                    )
                        break;
                    else
                        ip = null;
                }
                // Stops scanning interfaces at the first accepted address; null is returned when
                // none qualifies or enumeration fails.
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    @SuppressLint("HardwareIds")
    public static ArrayList<String> getImeiList(Context context) {
        ArrayList<String> imeiList = new ArrayList<>();
        // Same SDK-level and permission gate as getDeviceId; otherwise the list stays empty.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {//28
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, 239)) == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{18, 122, 23, 116, 25}, 17));
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { //26
                        if (telephonyManager.getDeviceId() != null) {
                            imeiList.add(telephonyManager.getDeviceId());
                        }
                    } else {
                        // Reads slots 0 and 1, preferring the IMEI over the MEID per slot; if both
                        // are null a null entry is added.
                        for (int i = 0; i < 2; i++) {
                            String imei = telephonyManager.getImei(i) != null ? telephonyManager.getImei(i) : telephonyManager.getMeid(i);
                            imeiList.add(imei);
                        }
                    }
                } catch (Exception e) {
                    //do nothing
                }
            }
        }
        return imeiList;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @SuppressLint("HardwareIds")
    public static String getSubscriberId(Context context) {
        String result = "";
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {//28
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, 75)) == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context
                            .getSystemService(StringDecoder.decode(new byte[]{}, 147));
                    // The subscriber id replaces the empty default only when non-null; failures
                    // print to standard output and keep the default.
                    if (telephonyManager.getSubscriberId() != null) {
                        result = telephonyManager.getSubscriberId();
                    }
                } catch (Exception e) {
                    System.out.println(e.toString());
                }
            }
        }
        return result;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isLandscape(Context context) {
        try {
            // Any other orientation, or an exception such as a null context, gives false.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
