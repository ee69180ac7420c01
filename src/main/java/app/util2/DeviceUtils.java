/*
 * Static helpers that read device, package, network and display facts from an Android Context,
 * switch an activity to immersive full screen, and convert between strings, XML and maps. No state
 * is kept; each method works only from its arguments and the Context. Most methods catch failures
 * and return a default such as an empty string, 0 or null. getPresetResourceId relies on
 * getResourceId. Fixed keys and separators are produced by StringDecoder and TextDecoder calls.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.util.Xml;
import android.view.View;

import app.strings.codec.TextDecoder;
import com.shared.strings.codec.StringDecoder;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public final class DeviceUtils {

    /**
     * Private constructor so the class is never instantiated; every member is static.
     */
    private DeviceUtils() {
    }

    /**
     * Each double goes through Double.toString first, so the printed decimal is divided rather
     * than its binary expansion. The quotient is rounded half-up to place digits: divide2(1.0,
     * 3.0, 2) gives 0.33 and divide2(2.0, 3.0, 2) gives 0.67. A zero num2 makes BigDecimal.divide
     * throw ArithmeticException.
     */
    public static double divide2(double num1, double num2, int place) {
        BigDecimal b1 = new BigDecimal(Double.toString(num1));
        BigDecimal b2 = new BigDecimal(Double.toString(num2));
        return b1.divide(b2, place, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Returns an empty string for a null context, or when no network is connected or connecting.
     * If the lowercased type name equals one decoded constant, it returns one label. Otherwise the
     * result starts as a decoded default, and listed mobile subtypes return their own labels.
     */
    public static String getNetworkType(Context context) {
        String netType = "";
        if (null != context) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 112));
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // 注意一定要判断networkInfo是否为null
            if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                return "";
            }
            // Lowercasing makes this match independent of the case getTypeName returns.
            if (networkInfo.getTypeName().toLowerCase().equals(TextDecoder.decode(new byte[]{}, 189))) {
                netType = TextDecoder.decode(new byte[]{}, 205);
            } else {
                netType = StringDecoder.decode(new byte[]{}, 172);
                int subType = networkInfo.getSubtype();
                // Every listed case returns at once, so the default label is returned only for
                // unlisted subtypes such as 4 or 11.
                switch (subType) {
                    case 3://TelephonyManager.NETWORK_TYPE_UMTS
                        return TextDecoder.decode(new byte[]{}, 151);
                    case 5://TelephonyManager.NETWORK_TYPE_EVDO_0
                        return StringDecoder.decode(new byte[]{}, 169);
                    case 6://TelephonyManager.NETWORK_TYPE_EVDO_A
                        return TextDecoder.decode(new byte[]{}, 29);
                    case 7://TelephonyManager.NETWORK_TYPE_1xRTT
                        return TextDecoder.decode(new byte[]{}, 79);
                    case 8://TelephonyManager.NETWORK_TYPE_HSDPA
                        return StringDecoder.decode(new byte[]{}, 231);
                    case 9://TelephonyManager.NETWORK_TYPE_HSUPA
                        return StringDecoder.decode(new byte[]{}, 118);
                    case 10://TelephonyManager.NETWORK_TYPE_HSPA
                        return TextDecoder.decode(new byte[]{}, 110);
                    case 12://TelephonyManager.NETWORK_TYPE_EVDO_B
                        return TextDecoder.decode(new byte[]{}, 171);
                    case 13://TelephonyManager.NETWORK_TYPE_LTE
                        return StringDecoder.decode(new byte[]{}, 219);
                    case 14://TelephonyManager.NETWORK_TYPE_EHRPD
                        return StringDecoder.decode(new byte[]{}, 61);
                    case 15://TelephonyManager.NETWORK_TYPE_HSPAP
                        return StringDecoder.decode(new byte[]{}, 0);
                    default:
                        return netType;
                }
            }
        }
        return netType;
    }

    /**
     * Looks up one fixed decoded name and type through getResourceId. It gives 0 for a null
     * context or a missing resource.
     */
    public static int getPresetResourceId(Context context) {
        int resourceId = 0;
        if (null != context) {
            resourceId = getResourceId(context, TextDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 39));
        }
        return resourceId;
    }

    /**
     * The value is turned into text by concatenation with an empty string, so numbers and booleans
     * come back as strings. A key that is absent yields an empty string. When the manifest
     * declares no meta-data, metaData is null; the exception this raises is caught like any other,
     * so the result is still empty.
     */
    public static String getMetaData(Context context, String key) {
        String value = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData.get(key) != null) {
                value = appInfo.metaData.get(key) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void hideSystemUi(Activity activity) {
        // Immersive sticky mode needs API 19, so older devices are left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            View decorView = activity.getWindow().getDecorView();
            // 沉浸式全屏：隐藏状态栏和导航栏
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            // This call replaces the view's whole visibility flag set instead of merging with
            // earlier bits.
            decorView.setSystemUiVisibility(flag);
        }
    }

    /**
     * Returns the text before the first occurrence of a decoded separator, or the whole string if
     * the separator is absent. A null str throws NullPointerException.
     */
    public static String substringBefore(String str) {
        int index = str.indexOf(TextDecoder.decode(new byte[]{}, 156));
        return index == -1 ? str : str.substring(0, index);
    }

    /**
     * 获取指定名称的资源id
     *
     * @param fieldName 资源名称
     * @param className 资源类型
     */
    public static int getResourceId(Context context, String fieldName, String className) {
        int resourceId = 0;
        if (null != context) {
            PackageManager packageManager = context.getPackageManager();
            try {
                // 取得相关资源
                Resources resources = packageManager.getResourcesForApplication(context.getPackageName());
                // getIdentifier returns 0 for an unknown name or type. That matches the
                // null-context and NameNotFoundException results, so callers cannot tell these
                // cases apart.
                resourceId = resources.getIdentifier(fieldName, className, context.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return resourceId;
    }

    /**
     * 获取 已安装的全部应用
     */
    public static List<PackageInfo> getInstalledPackages2(Context context) {
        // Stays null if the PackageManager call throws, so callers must handle null as well as a
        // list.
        List<PackageInfo> installedPackages = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 ask only for basic PackageInfo, without activities, permissions or other
            // optional sections.
            installedPackages = packageManager.getInstalledPackages(0);
        } catch (Exception e) {
        }
        return installedPackages;
    }

    /**
     * 解析返回的XML数据
     */
    public static Map<Object, Object> parseXml(String xmlString) {
        try {
            // Builds a flat map from element name to the first text that follows its start tag.
            // Nesting is ignored, and a later element with the same name overwrites an earlier
            // one.
            Map<Object, Object> xmlMap = new HashMap<Object, Object>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xmlString));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                // Start tags with one decoded name are skipped. For any other start tag the parser
                // moves to the next event, and only a TEXT event is stored.
                if (event == XmlPullParser.START_TAG && !TextDecoder.decode(new byte[]{}, 20).equals(name)) {
                    // If this event is not TEXT, the loop examines it on the next pass without
                    // calling next() again. For <a><b>x</b></a>, tag a meets START_TAG b and
                    // stores nothing, then b stores "x". With whitespace, as in <a> <b>x</b></a>,
                    // a maps to " ".
                    event = parser.next();
                    if (event == XmlPullParser.TEXT) {
                        String value = parser.getText();
                        if (value != null) {
                            xmlMap.put(name, value);
                        }
                    }
                } else {
                    event = parser.next();
                }
            }
            return xmlMap;
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, 217), e.toString());
        }
        // On any parse exception the error is logged and the result is null, not an empty map.
        return null;
    }

    /**
     * Keeps only the screen-size bits. 3 is SCREENLAYOUT_SIZE_LARGE and 4 is XLARGE, so large and
     * extra-large screens count as tablets.
     */
    public static boolean isTablet(Context paramContext) {
        return (paramContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= 3;
    }

    /**
     * 将参数拼接为 String
     */
    public static String mapToString(Map<String, String> params) {
        // The output is a decoded opening marker, then for each entry a piece, the name, a piece,
        // the value, a piece, the name again and a closing piece, then a decoded closing marker.
        // Entries with a null key or value are skipped. Order follows the map's iteration order.
        StringBuilder jsonString = new StringBuilder();
        jsonString.append(TextDecoder.decode(new byte[]{}, 254));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();
            if (null != name && null != value) {
                jsonString.append(TextDecoder.decode(new byte[]{}, 25));
                jsonString.append(name);
                jsonString.append(TextDecoder.decode(new byte[]{}, 181));
                jsonString.append(value);
                jsonString.append(StringDecoder.decode(new byte[]{}, 147));
                jsonString.append(name);
                jsonString.append(StringDecoder.decode(new byte[]{}, 14));
            }
        }
        jsonString.append(TextDecoder.decode(new byte[]{}, 161));
        return jsonString.toString();
    }

}
