/*
 * Derives a stable per-device identifier, stores it in preferences and serves it back. getDeviceId
 * reads the stored value and, once the SDK is initialized and more than 1500 ms have passed since
 * its first empty read, calls updateId. updateId hashes a supplied advertising id into a UUID or,
 * failing that, runs resolveDeviceId, which walks a fixed chain of device sources. The fields
 * deviceId and idSource are shared by these methods, and idSource, the raw source text, feeds
 * getHashedId as Base64.
 */
package app.core.sdk.device.id;

import android.os.Build;
import android.text.TextUtils;

import com.strings.codec.text.StringDecoder;
import com.device.info.DeviceInfoHelper;

import java.util.UUID;
import java.util.regex.Pattern;

import app.common.text.codec.strings.ListeningHelper;
import app.util2.PrefsUtil;
import app.util2.AppLog2;
import app.util2.Base64Codec;
import app.stats.SdkManager;

public class DeviceId {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static DeviceId instance;
    private String deviceId;
    /**
     * While this is 0, updateId treats a call with an empty id as a counted attempt only;
     * getDeviceId raises it before each delayed retry.
     */
    private int retryCount;
    private String idSource;
    /**
     * Time of the first empty read in getDeviceId; 0 means no wait has started, and it is never
     * reset afterwards.
     */
    private long retryStartMillis;



    /**
     * 依次尝试多个来源生成 deviceId 并保存
     */
    private void resolveDeviceId() {
        //Android版本 < 8.0
        if (Build.VERSION.SDK_INT < 26) {
            // Each later step runs only while deviceId still fails isValidId, so the first usable
            // source wins. nameUUIDFromBytes builds a name-based UUID from the MD5 of the bytes,
            // so equal input always yields the same id.
            String id = DeviceInfoHelper.getOrCreateOaid() + DeviceInfoHelper.getHardware();

            if (!TextUtils.isEmpty(id)) {
                idSource = DeviceInfoHelper.getHardware() + ListeningHelper.decode(new byte[]{}, 0x24);
                deviceId = UUID.nameUUIDFromBytes(id.getBytes()).toString();
            }
            id = StringDecoder.decode(new byte[]{}, 0x80) + id;
            AppLog2.logDebugText(ListeningHelper.decode(new byte[]{}, 0x7a), id);
        }

        //get serial
        if (!isValidId(deviceId)) {
            // The serial step runs on any Android version once the earlier step left no valid id.
            String id = DeviceInfoHelper.getSerial();

            if (!TextUtils.isEmpty(id)) {
                idSource = id + ListeningHelper.decode(new byte[]{}, 0x7e);
                deviceId = UUID.nameUUIDFromBytes(id.getBytes()).toString();
            }
            id = StringDecoder.decode(new byte[]{}, 0x15) + id;
            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 0x5c), id);
        }

        //获取msa id
        if (!isValidId(deviceId)) {
            String id = DeviceInfoHelper.getMsaId();

            if (!TextUtils.isEmpty(id)) {
                idSource = id + StringDecoder.decode(new byte[]{}, 0x93);
                deviceId = UUID.nameUUIDFromBytes(id.getBytes()).toString();
            }
            id = StringDecoder.decode(new byte[]{}, 0xf9) + id;
            AppLog2.logDebugText(ListeningHelper.decode(new byte[]{}, 0xa), id);
        }


        if (!isValidId(deviceId)) {
            String gaid = DeviceInfoHelper.getGaid();
            // This step runs only when the advertising id, lower-cased, equals one of two fixed
            // values.
            if (!TextUtils.isEmpty(gaid) && (gaid.toLowerCase().equals(ListeningHelper.decode(new byte[]{}, 0xd4)) || gaid.toLowerCase().equals(StringDecoder.decode(new byte[]{}, 0x1f)))) {
                String id = DeviceInfoHelper.getSystemProperty("") + DeviceInfoHelper.getHardware();
                if (!TextUtils.isEmpty(id)) {
                    idSource = DeviceInfoHelper.getHardware() + StringDecoder.decode(new byte[]{}, 0x9);
                    deviceId = UUID.nameUUIDFromBytes(id.getBytes()).toString();
                }
                id = ListeningHelper.decode(new byte[]{}, 0x78) + id;
                AppLog2.logDebugText(ListeningHelper.decode(new byte[]{}, 0x40), id);
            }
        }


        // Limited to Android 8.0 and later, and skipped when the queried serial is empty or equals
        // a fixed value.
        if (!isValidId(deviceId) && Build.VERSION.SDK_INT >= 26) {
            String serialNumber = DeviceInfoHelper.querySerialNumber();
            if (!TextUtils.isEmpty(serialNumber) && !serialNumber.equals(ListeningHelper.decode(new byte[]{}, 0x97))) {
                String id = DeviceInfoHelper.querySerialNumber() + DeviceInfoHelper.getBuildId();
                if (!TextUtils.isEmpty(id)) {
                    idSource = DeviceInfoHelper.getBuildId() + ListeningHelper.decode(new byte[]{}, 0xdd);
                    deviceId = UUID.nameUUIDFromBytes(id.getBytes()).toString();
                }
                id = ListeningHelper.decode(new byte[]{}, 0xe5) + id;
                AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 0xa2), id);
            }
        }


        //开机时间
        if (!isValidId(deviceId)) {
            // Boot time plus hardware is the last device-derived source tried.
            String id = DeviceInfoHelper.getBootTimeMillis() + DeviceInfoHelper.getHardware();

            if (!TextUtils.isEmpty(id)) {
                idSource = DeviceInfoHelper.getHardware() + StringDecoder.decode(new byte[]{}, 0x74);
                deviceId = UUID.nameUUIDFromBytes(id.getBytes()).toString();
            }
            id = StringDecoder.decode(new byte[]{}, 0xd1) + id;
            AppLog2.logDebugText(ListeningHelper.decode(new byte[]{}, 0xa2), id);
        }

        
        //都无效时使用默认值
        if (!isValidId(deviceId)) {
            AppLog2.logDebugText(ListeningHelper.decode(new byte[]{},0xb9), StringDecoder.decode(new byte[]{}, 0xf8));
            // When every source fails, a fixed default becomes the id.
            deviceId = StringDecoder.decode(new byte[]{}, 0x29);
        }

        // The id and its source are saved only when the id differs from one fixed value, so that
        // value is never persisted.
        if (!deviceId.equals(StringDecoder.decode(new byte[]{}, 0xba))) {
            PrefsUtil.getStore().putString(StringDecoder.decode(new byte[]{}, 0x8a), deviceId);
            PrefsUtil.getStore().putString(ListeningHelper.decode(new byte[]{}, 0x9), idSource);
        }
    }

    public static DeviceId getInstance() {
        if (instance == null) {
            instance = new DeviceId();
        }
        return instance;
    }

    public void refreshId(String googleAid) {
        // Passing false means resolveDeviceId can run here only while an activity is resumed.
        updateId(googleAid, false);
    }

    public String getHashedId() {
        // Fills an empty idSource from preferences, then from a fixed fallback, so the encoding
        // never starts from an empty source.
        if (TextUtils.isEmpty(idSource)) {
            idSource = PrefsUtil.getStore().getString(ListeningHelper.decode(new byte[]{}, 0xeb), "");
            if (TextUtils.isEmpty(idSource)) {
                idSource = ListeningHelper.decode(new byte[]{}, 0x2f);
            }
        }

        // Only the plain Base64 text is returned; the prefix goes on the logged copy alone.
        String result = Base64Codec.encode(idSource.getBytes());
        String id = StringDecoder.decode(new byte[]{}, 0x14) + result;
        AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 0x5f), id);
        return result;
    }

    /**
     * 校验deviceId是否有效
     */
    public boolean isValidId(String deviceId) {
        // Null or empty ids are invalid; any other id is valid unless the whole string matches the
        // pattern.
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        Pattern pattern = Pattern.compile(ListeningHelper.decode(new byte[]{}, 0x80));
        return !pattern.matcher(deviceId).matches();
    }

    public void updateId(String id, boolean isRestricted) {
        // The stored id always replaces the field first, so the rest runs only when nothing valid
        // is stored.
        deviceId = PrefsUtil.getString3(StringDecoder.decode(new byte[]{}, 0x35), "");
        if (!isValidId(deviceId)) {
            if (retryCount <= 0 && TextUtils.isEmpty(id)) {
                retryCount++;
            } else {
                String aid = ListeningHelper.decode(new byte[]{}, 0x41) + id;
                AppLog2.logDebugText(ListeningHelper.decode(new byte[]{}, 0x47), aid);
                // A valid supplied id is hashed into a UUID and saved with its source tag;
                // otherwise device sources are tried, but only with a resumed activity or when
                // isRestricted is true.
                if (isValidId(id)) {
                    idSource = StringDecoder.decode(new byte[]{}, 0x6d);
                    deviceId = UUID.nameUUIDFromBytes(id.getBytes()).toString();
                    PrefsUtil.getStore().putString(ListeningHelper.decode(new byte[]{}, 0x55), deviceId);
                    PrefsUtil.getStore().putString(StringDecoder.decode(new byte[]{}, 0xf2), idSource);
                } else {
                    if (SdkManager.sharedInstance().getResumedActivity() != null || isRestricted) {
                        resolveDeviceId();
                    }
                }
            }
        }
    }

    public String getDeviceId() {
        deviceId = PrefsUtil.getString3(StringDecoder.decode(new byte[]{}, 0xa2), "");

        if (TextUtils.isEmpty(deviceId) && SdkManager.sharedInstance().isInitialized()) {
            // Example: an empty read at t=0 only records the time; a read at t=2000 gives 2000 >
            // 1500, raises retryCount from 0 to 1 and calls updateId, which then passes its
            // empty-id guard and, with isRestricted true, may run resolveDeviceId.
            if (retryStartMillis == 0) {
                retryStartMillis = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - retryStartMillis > 1500) {
                retryCount++;
                updateId(DeviceInfoHelper.fetchAdvertisingId(), true);
            }
        }
        // Returns the field, which updateId may have just replaced with a newly resolved id.
        return deviceId;
    }
}
