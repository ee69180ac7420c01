package app.util2;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Pair;

import app.codec.TextDecoder;

import com.encoded.strings.codec.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Resolves the appropriate base URL based on the current locale and builds request URLs.
 *
 * <p>{@code LocaleConfig} provides a centralized configuration mechanism
 * for selecting one of two deployment-specific base URLs, such as domestic
 * and overseas endpoints.</p>
 *
 * <p>The appropriate URL may be selected from:</p>
 * <ul>
 *   <li>Optional manual overrides set through the setters.</li>
 *   <li>An encrypted asset whose name is derived from the application identifier.</li>
 *   <li>Built-in defaults, chosen by the current device locale.</li>
 * </ul>
 *
 * <p><b>Example usage:</b></p>
 * <pre>
 * // Select the base URL and build the request URL
 * String url = LocaleConfig.init(context, useSystemLocale, appId, apiPath);
 *
 * // Override the overseas URL manually
 * LocaleConfig.setOverseasPath("https://api.overseas.example/");
 *
 * // Override the domestic URL manually
 * LocaleConfig.setDomesticPath("https://api.domestic.example/");
 * </pre>
 *
 * <p><b>Note:</b></p>
 * <ul>
 *   <li>
 *     Manually configured URLs take precedence over the asset-based and
 *     default URL selection.
 *   </li>
 * </ul>
 *
 * @see android.content.Context
 * @see java.util.Locale
 */
public class LocaleConfig {
    public static final String PRESET_VALUE = StringDecoder.decode(new byte[]{}, 112);
    private static Context appContext;
    private static String overseasPath = "", domesticPath = "", domesticUrl = "", overseasUrl = "", currentBaseUrl = TextDecoder.decode(new byte[]{}, 183);
    private static boolean configLoaded = false;

    private static final String PRESET_TEXT = TextDecoder.decode(new byte[]{}, 128);
    private static final String PRESET_LABEL = StringDecoder.decode(new byte[]{}, 124);
    private static final String PRESET_TOKEN = TextDecoder.decode(new byte[]{}, 36);
    private static final String PRESET_NAME = StringDecoder.decode(new byte[]{}, 60);

    // Undoes a chained XOR: each byte is XORed with its predecessor, the first with the key.
    private static byte[] xorDecode(byte[] encoded, Integer key) {
        for (int i = encoded.length - 1; i > 0; i--) {
            encoded[i] ^= encoded[i - 1];
        }
        encoded[0] ^= key;
        return encoded;
    }

    private static String readAssetString(String path) {
        String res = "";
        try {
            InputStream is = appContext.getAssets().open(path);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            res = new String(buffer, StringDecoder.decode(new byte[]{}, 235));
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    // Picks the base URL: manual paths first, then the asset config, then the locale default.
    private static String getUrlType(boolean useSystemLocale) {
        String currentCountry = Locale.getDefault().getCountry();
        String url;
        boolean countryMismatch;

        if (useSystemLocale && !TextDecoder.decode(new byte[]{}, 80).equals(currentCountry)) {
            url = TextDecoder.decode(new byte[]{}, 37);
            countryMismatch = true;
        } else {
            url = StringDecoder.decode(new byte[]{}, 159);
            countryMismatch = false;
        }
        if (!TextUtils.isEmpty(domesticPath) && countryMismatch) {
            return domesticPath;
        } else if (!TextUtils.isEmpty(overseasPath) && !countryMismatch) {
            return overseasPath;
        }
        if (!configLoaded) {
            Pair<String, String> res = fetchUrlPair();
            if (res != null) {
                configLoaded = true;
                LocaleConfig.domesticUrl = res.first;
                LocaleConfig.overseasUrl = res.second;
                AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 238), TextDecoder.decode(new byte[]{}, 250) + LocaleConfig.domesticUrl + TextDecoder.decode(new byte[]{}, 95) + LocaleConfig.overseasUrl);
            }
        }
        if (!TextUtils.isEmpty(overseasUrl) && countryMismatch) {
            return overseasUrl;
        } else if (!TextUtils.isEmpty(domesticUrl) && !countryMismatch) {
            return domesticUrl;
        }
        return url;
    }

    // Joins the app id, the selected base URL and the api path into the request URL.
    private static String buildUrl(Context context, String appId, String apiPath) {
        if (TextUtils.isEmpty(appId)) {
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 133), TextDecoder.decode(new byte[]{}, 118));
            return "";
        }
        if (!TextUtils.isEmpty(apiPath) && !apiPath.startsWith(TextDecoder.decode(new byte[]{}, 61)))
            apiPath = TextDecoder.decode(new byte[]{}, 128) + apiPath;
        if (!appId.endsWith(TextDecoder.decode(new byte[]{}, 61)))
            appId = appId + StringDecoder.decode(new byte[]{}, 44);
        String url = "";
        if (currentBaseUrl.endsWith(TextDecoder.decode(new byte[]{}, 161))) {
            url = StringDecoder.decode(new byte[]{}, 35) + appId + currentBaseUrl + apiPath.substring(1, apiPath.length());
        }else{
            url = StringDecoder.decode(new byte[]{}, 40) + appId + currentBaseUrl + apiPath;
        }
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 176), TextDecoder.decode(new byte[]{}, 210) + url);

        return url;
    }

    // Checks whether a file exists in the root of the assets.
    private static boolean isRootAsset(String fileName) {
        AssetManager am = appContext.getAssets();
        try {
            String[] files = am.list("");
            for (int i = 0; i < files.length; i++) {
                if (files[i].equals(fileName.trim()))
                    return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }catch (Exception e){}
        return false;
    }

    // Loads the URL pair from an encrypted asset whose name is derived from the app id.
    private static Pair<String,String> fetchUrlPair() {
        String path = DigestUtil.digestHex(getStoredId() + StringDecoder.decode(new byte[]{}, 180));
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 109), TextDecoder.decode(new byte[]{}, 103) + getStoredId());
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 116), StringDecoder.decode(new byte[]{}, 51) + path);
        if (!isRootAsset(path)) {
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 141), TextDecoder.decode(new byte[]{}, 65));
            return null;
        }
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 64), TextDecoder.decode(new byte[]{}, 206));
        String base64Content = readAssetString(path);
        String decentic = Base64Helper.decode(base64Content);

        if (TextUtils.isEmpty(decentic)) {
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 202), TextDecoder.decode(new byte[]{}, 115));
            return null;
        }

        try {
            JSONObject json = new JSONObject(decentic);

            String kuaHCm = json.optString(StringDecoder.decode(new byte[]{}, 142), "");
            String kuaLCm = json.optString(TextDecoder.decode(new byte[]{}, 246), "");
            String keyHex = json.optString(StringDecoder.decode(new byte[]{}, 135), "");
            String key = DigestUtil.digestHex(keyHex + StringDecoder.decode(new byte[]{}, 156) + getStoredId());
            String kuaL = AesUtil.decryptBase64(kuaLCm, key);
            String kuaH = AesUtil.decryptBase64(kuaHCm, key);

            return new Pair<String, String>(kuaH,kuaL);
        } catch (Exception e) {
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 205), TextDecoder.decode(new byte[]{}, 27));
            e.printStackTrace();
        }
        return null;
    }

    // Looks up the app id, falling back to a second lookup key and then to a default.
    public static String getStoredId() {
        String res = DeviceUtils.getMetaData(appContext, StringDecoder.decode(new byte[]{}, 179)) ;
        if(TextUtils.isEmpty(res)){
            byte[] bt = {};
            bt = xorDecode(bt, 0x70);
            String k2 = new String(bt);
            res = DeviceUtils.getMetaData(appContext, k2 + StringDecoder.decode(new byte[]{}, 85));
        }
        return TextUtils.isEmpty(res) ? StringDecoder.decode(new byte[]{}, 60) : res;
    }

    /**
     * Initializes the configuration and builds a request URL.
     *
     * <p>This method stores the application context, selects the
     * appropriate base URL and returns the final request URL built
     * from {@code appId}, the base URL and {@code apiPath}.</p>
     *
     * <p><b>Example usage:</b></p>
     * <pre>
     * String url = LocaleConfig.init(
     *         context,
     *         useSystemLocale,
     *         appId,
     *         apiPath
     * );
     * </pre>
     *
     * <p><b>Note:</b></p>
     * <ul>
     *   <li>Returns an empty string if {@code appId} is empty.</li>
     * </ul>
     *
     * @param context the application or activity context
     * @param useSystemLocale whether the device locale decides the base URL
     * @param appId   the application identifier placed in the URL
     * @param apiPath the path appended to the base URL
     * @return the constructed request URL
     */
    public static String init(Context context,
                              boolean useSystemLocale,
                              String appId,
                              String apiPath) {
        if (context instanceof Application) {
            appContext = context;
        } else {
            appContext = context.getApplicationContext();
        }

        LocaleConfig.currentBaseUrl = getUrlType(useSystemLocale);

        return buildUrl(context, appId, apiPath);
    }

    /**
     * Sets the overseas base URL.
     *
     * <p>This method can be used to manually override the default
     * overseas endpoint.</p>
     *
     * @param path the overseas base URL to use
     */
    public static void setOverseasPath(String path) {
        overseasPath = path;
    }

    /**
     * Sets the domestic base URL.
     *
     * <p>This method can be used to manually override the default
     * domestic endpoint.</p>
     *
     * @param path the domestic base URL to use
     */
    public static void setDomesticPath(String path) {
        domesticPath = path;
    }
}
