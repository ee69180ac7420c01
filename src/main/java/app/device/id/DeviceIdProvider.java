package app.device.id;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.codec.text.util.StringDecoder;

import app.events2.AppContext;
import app.user.session.UserSessionStore;

/**
 * Reads and caches the IMEI-based device identifier.
 *
 * Only reads the device on API < 29 (Android 10).
 * Uses a saved value — if nothing saved yet, reads the device and saves it.
 */
public final class DeviceIdProvider {

    public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

    private static String cachedId = "";

    private DeviceIdProvider() {}

    // ─── Raw hardware read ────────────────────────────────────────────
    @SuppressLint({"MissingPermission", "NewApi"})
    private String readImei(Context context) {
        if (context == null) return "";
        try {
            Object obj = context.getSystemService(app.text.crypto.StringDecoder.decode(new byte[]{}, 27));
            if (obj == null) {
                throw new NullPointerException(app.text.crypto.StringDecoder.decode(new byte[]{}, 135));
            }
            TelephonyManager tm = (TelephonyManager) obj;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return tm.getDeviceId();
            String imei = tm.getImei();
            return TextUtils.isEmpty(imei) ? tm.getMeid() : imei;
        } catch (Exception e) {
            UserSessionStore.INSTANCE.getApiService().traceMessage(e.getMessage());
            return "";
        } catch (Error err) {
            UserSessionStore.INSTANCE.getApiService().traceMessage(err.getMessage());
            return "";
        }
    }

    // ─── Storage ──────────────────────────────────────────────────────
    private void saveId(String id) {
        UserSessionStore.INSTANCE.getMmkv()
                .putString(app.text.crypto.StringDecoder.decode(new byte[]{}, 58), id);
        cachedId = id;
    }

    private String loadId() {
        String id = UserSessionStore.INSTANCE.getMmkv()
                .getString(app.text.crypto.StringDecoder.decode(new byte[]{}, 19), "");
        if (id == null) id = "";
        cachedId = id;
        return id;
    }

    // ─── Device reader ────────────────────────────────────────────────
    private String fetchDeviceId(Context context) {
        // Android 10 and above — not available
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            UserSessionStore.INSTANCE.getApiService()
                    .debugMessage(StringDecoder.decode(new byte[]{}, 42));
            return "";
        }
        if (context == null) return "";
        // No permission — give up
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(app.text.crypto.StringDecoder.decode(new byte[]{}, 1)) != 0) {
            UserSessionStore.INSTANCE.getApiService()
                    .debugMessage(StringDecoder.decode(new byte[]{}, 98));
            return "";
        }
        return readImei(context);
    }

    // ─── Public API ───────────────────────────────────────────────────
    /**
     * Returns the stored device ID. If not stored yet:
     * - Android < 10 and permission OK → reads IMEI (or MEID) and saves it
     * - Android 10+ or no permission → saves an empty string, so the read is tried again on the next call
     */
    public String getDeviceId() {
        if (loadId().isEmpty()) {
            String id = fetchDeviceId(AppContext.INSTANCE.getApplication());
            saveId(id != null ? id : "");
        }
        return loadId();
    }
}
