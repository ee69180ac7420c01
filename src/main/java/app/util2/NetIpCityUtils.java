/*
 * Looks up the device's country code, IP and city and caches them. fetchCityInfo sends one
 * asynchronous request through HttpClientManager, but only when its stored marker value is empty.
 * The callback parses the returned record as JSON and stores three fields through PrefsUtil. The
 * getters only read stored values and never start a request; getCountry2 falls back to the default
 * Locale's country when nothing is stored.
 */
package app.util2;

import android.text.TextUtils;

import app.cache.model.CacheRecord;
import app.cache.model.HttpClientHelper;
import app.cache.model.HttpClientManager;
import app.text.crypto.StringDecoder;

import com.strings.codec.core.TextDecoder;

import java.util.Locale;

import org.json.JSONObject;

/**
 * IP and city helper backed by a remote lookup.
 */
public class NetIpCityUtils {
    public static String TAG = "NetIpCityUtils";
    private static NetIpCityUtils instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static NetIpCityUtils getInstance() {
        if (instance == null) {
            instance = new NetIpCityUtils();
        }
        return instance;
    }

    public String getCachedIp() {
        return PrefsUtil.getString3(TextDecoder.decode(new byte[]{},182), "");
    }

    public void fetchCityInfo() {
        String result = PrefsUtil.getString3(TextDecoder.decode(new byte[]{},223), "");
        // Once this value is non-empty no request is sent, so the stored data is never refreshed
        // by this method.
        if (TextUtils.isEmpty(result)) {
            HttpClientManager cm = HttpClientManager.getInstance();
            HttpClientHelper.ResponseCallback callback = new HttpClientHelper.ResponseCallback() {
                @Override
                public void onResponse(CacheRecord cacheRecord) {
                    // The response text is taken from getUrl and parsed as a JSON object.
                    // optString yields an empty string for any missing field, so absent fields are
                    // stored as empty.
                    String url = cacheRecord.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            JSONObject jo = new JSONObject(url);
                            String ip = jo.optString(TextDecoder.decode(new byte[]{},75));
                            String country2 = jo.optString(StringDecoder.decode(new byte[]{},234));
                            String city = jo.optString(StringDecoder.decode(new byte[]{},63));
                            PrefsUtil.putString2(TextDecoder.decode(new byte[]{},74), country2);
                            PrefsUtil.putString2(StringDecoder.decode(new byte[]{},17), ip);
                            PrefsUtil.putString2(StringDecoder.decode(new byte[]{},115), city);
                            AppLog2.logDebugText(TAG,StringDecoder.decode(new byte[]{},3)+country2+TextDecoder.decode(new byte[]{},200)+ip+StringDecoder.decode(new byte[]{},133)+city);
                        } catch (Exception e){
                            // Text that is not a JSON object ends up here: nothing is stored, and
                            // the error message is logged.
                            e.printStackTrace();
                            AppLog2.logDebugText(TAG,TextDecoder.decode(new byte[]{},63)+e.getMessage());
                        }
                    } else {
                        // An empty record leaves the preferences untouched.
                        AppLog2.logDebugStack(TAG,TextDecoder.decode(new byte[]{},56));
                    }
                }
            };
            // Returns at once; the callback runs when the response arrives.
            cm.getAsync(StringDecoder.decode(new byte[]{},41), null, callback, StringDecoder.decode(new byte[]{},229));
        }
    }

    public String getCountry2() {
        String country2 = PrefsUtil.getString3(StringDecoder.decode(new byte[]{},72), "");
        // An empty stored value, for example before any successful fetch, falls back to the
        // default Locale's country code, which may itself be empty.
        if (TextUtils.isEmpty(country2)) {
            country2 = Locale.getDefault().getCountry();
        }
        return country2;
    }

    public String getCity() {
        return PrefsUtil.getString3(StringDecoder.decode(new byte[]{},24),"");
    }
}
