/*
 * Reads the channel, version and app id from manifest metadata through DeviceUtils.getMetaData.
 * Each lookup first tries one key and, if the result is null or empty, a key built by withBaseUrl.
 * Version and app id then fall back to fixed decoded defaults. Channel has no such fallback.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import app.text.crypto.StringDecoder;

public class ConfigUtil {

    public static final String KEY_1 = StringDecoder.decode(new byte[]{}, 228);
    public static final String KEY_2 = StringDecoder.decode(new byte[]{}, 89);
    public static final String KEY_3 = StringDecoder.decode(new byte[]{}, 205);

    /**
     * Returns StringTable.KEY_PREFIX concatenated in front of key, forming the second metadata
     * name each getter tries.
     */
    public static String withBaseUrl(final String key) {
        return StringTable.KEY_PREFIX + key;
    }

    /**
     * 获取渠道编号
     *
     * @param context context
     *
     * @return 渠道编号
     */
    public static String getChannel(final Context context) {
        String channel =
                DeviceUtils.getMetaData(context,
                        com.app.text.codec.StringCodec.decode(new byte[]{}, 56));
        // TextUtils.isEmpty treats null and "" alike, so both a missing and an empty entry move on
        // to the prefixed key. If that is also empty, the empty result is returned.
        if (TextUtils.isEmpty(channel)) {
            channel =
                    DeviceUtils.getMetaData(context, withBaseUrl(StringDecoder.decode(new byte[]{}, 51)));
        }
        return channel;
    }

    /**
     * 获取应用版本号
     *
     * @param context context
     *
     * @return 应用版本号
     */
    public static String getVersion(final Context context) {
        String version =
                DeviceUtils.getMetaData(context,
                        com.app.text.codec.StringCodec.decode(new byte[]{}, 164));
        if (TextUtils.isEmpty(version)) {
            version = DeviceUtils.getMetaData(context,
                    withBaseUrl(com.app.text.codec.StringCodec.decode(new byte[]{}, 30)));

        }
        // Only reached when both metadata lookups came back null or empty.
        if (TextUtils.isEmpty(version)) {
            version = com.app.text.codec.StringCodec.decode(new byte[]{}, 128);
        }
        return version;
    }

    /**
     * 获取应用ID
     *
     * @param context context
     *
     * @return 应用ID
     */
    public static String getAppId(final Context context) {
        String appId =
                DeviceUtils.getMetaData(context,
                        StringDecoder.decode(new byte[]{}, 175));
        if (TextUtils.isEmpty(appId)) {
            appId =
                    DeviceUtils.getMetaData(context, withBaseUrl(com.app.text.codec.StringCodec.decode(new byte[]{}, 163)));
        }
        // Same fallback as getVersion: a fixed decoded value replaces a null or empty app id.
        if (TextUtils.isEmpty(appId)) {
            appId = com.app.text.codec.StringCodec.decode(new byte[]{}, 202);
        }
        return appId;
    }
}
