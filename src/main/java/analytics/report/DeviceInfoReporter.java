package analytics.report;

import android.os.Build;

import com.device.info.DeviceInfoHelper;
import com.strings.codec.util.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import hidden.strings.Placeholder;

/**
 * Builds the head of each stats report: the app and device it comes from, and the empty event list that
 * DataCacheManager fills. The report's keys are hidden like the app's other strings (placeholders of their names);
 * the event list sits under the key that DataCacheManager's real-time upload reads.
 */
public class DeviceInfoReporter {
    private static DeviceInfoReporter instance;

    public static synchronized DeviceInfoReporter getInstance() {
        if (instance == null) {
            instance = new DeviceInfoReporter();
        }
        return instance;
    }

    public JSONObject buildReport() throws JSONException {
        JSONObject report = new JSONObject();
        report.put(key("package"), DeviceInfoHelper.getPackageName());
        report.put(key("version"), DeviceInfoHelper.getVersionName());
        report.put(key("uuid"), DeviceInfoHelper.getDeviceUuid());
        report.put(key("model"), Build.MODEL);
        report.put(key("os"), Build.VERSION.RELEASE);
        report.put(key("network"), DeviceInfoHelper.getConnectionStatus());
        report.put(TextDecoder.decode(new byte[]{}, 36), new JSONArray());
        return report;
    }

    private static String key(String name) {
        return Placeholder.of("DeviceInfoReporter." + name, 0);
    }
}
