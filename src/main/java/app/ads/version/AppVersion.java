package app.ads.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.common.text.codec.StringDecoder;

import app.codec.TextDecoder;
import app.util2.PrefsHelper;

/**
 * Reads the app's own version code and name from the package manager, caches both in static
 * fields, and stores them through PrefsHelper. It then compares the stored pair with the current
 * one to tell whether the installed version changed. getVersionCode fills both cached fields, so
 * the other methods call it first.
 */
public class AppVersion {
    
    /**
     * -1 means not yet read or lookup failed, so a later call tries again.
     */
    private static long versionCode = -1;
    private static String versionName = "";
    private static final String key = TextDecoder.decode(new byte[] { }, 121);
    
    // 获取当前应用的版本号
    public static long getVersionCode(Context context) {
        if (versionCode == -1) {
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                // 根据 API 级别选择不同的 API 获取版本号
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // On API 28 and up the long code carries versionCodeMajor in its upper 32
                    // bits.
                    versionCode = packageInfo.getLongVersionCode();  // 使用长版本号
                } else {
                    versionCode = packageInfo.versionCode;  // 使用整型版本号
                }
                // versionName is set only here, so it stays empty until a lookup succeeds.
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionCode = -1;  // 如果找不到包信息，返回 -1
            }
        }
        return versionCode;
    }
    
    // 保存当前版本号和版本名
    public static void saveVersionInfo(Context context) {
        // Run first so versionName is loaded before it is stored.
        long currentVersionCode = getVersionCode(context);
        PrefsHelper.putLong3(StringDecoder.decode(new byte[] { }, 44), "", currentVersionCode);
        PrefsHelper.putString3(StringDecoder.decode(new byte[] { }, 195), "", versionName);
    }
    
    // 检查版本号是否有变化
    public static boolean isVersionChanged(Context context) {
        // 任一记录缺失时视为版本已变化
        if (!PrefsHelper.contains(StringDecoder.decode(new byte[] { }, 22), "") ||
            !PrefsHelper.contains(StringDecoder.decode(new byte[] { }, 21), "")) {
            return true;
        }
        
        long currentVersionCode = getVersionCode(context);
        // A missing saved code reads as -1.
        long savedVersionCode = PrefsHelper.getLong(TextDecoder.decode(new byte[] { }, 72), "", -1);
        // 以保存时的键读取
        String savedVersionName = PrefsHelper.getString(StringDecoder.decode(new byte[] { }, 195), "", "");
        // Example: current 12 named 1.2 against saved 12 named 1.2 gives false; a change in either
        // code or name gives true.
        return !(currentVersionCode == savedVersionCode && versionName.equals(savedVersionName));
    }
}
