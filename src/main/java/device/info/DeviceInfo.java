package device.info;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.stats.SdkManager;
import app.util2.PrefsUtil;
import app.util2.StringTable;

/**
 * The device fields that the stats reports carry: the SIM operator and maker of this device, and the device
 * name and channel that the stats server hands out on the first upload (kept in prefs by DataCacheManager).
 */
public class DeviceInfo {
    private static DeviceInfo instance;
    public String simOperator = "";
    public String manufacturer = Build.MANUFACTURER;

    private DeviceInfo() {
        Context context = SdkManager.sharedInstance().getContext();
        if (context != null) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null && telephony.getSimOperator() != null) {
                simOperator = telephony.getSimOperator();
            }
        }
    }

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public String getDeviceName() {
        return PrefsUtil.getString3(StringTable.stringConstant7, "");
    }

    public String getChannel() {
        return PrefsUtil.getString3(StringTable.stringConstant6, "");
    }
}
