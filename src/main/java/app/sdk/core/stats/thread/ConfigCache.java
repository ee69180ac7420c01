/*
 * Holds process-wide configuration, data and event maps in one lazily created instance. Each map
 * is stored in preferences as JSON text and rebuilt from stored JSON on load. Config values come
 * from a JSON string or from stored preferences and are merged into configMap, while
 * replaceDataMap swaps the whole contents of dataMap before saving. Events given to saveEvent are
 * kept in sessionMap, and flushPendingEvents moves stored event JSON into the record cache.
 * Alongside these sit gzip helpers, counters and intervals backed by preferences, network and
 * Wi-Fi queries, asset reading, and reportEvent, which picks a catalog for known event ids and
 * forwards events to StatsReporter.
 */
package app.sdk.core.stats.thread;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.device.info.DeviceInfoHelper;
import com.text.cipher.util.StringCodec;
import com.umeng.commonsdk.UMConfigure;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.util2.AesUtil;
import app.util2.AppLog2;
import app.util2.DigestUtil;
import app.util2.FileUtils;
import app.util2.PrefsUtil;
import app.util2.TimeTracker;
import app.stats.SdkManager;
import app.cache.db.DataCacheManager;
import analytics.report.StatsReporter;
import app.session.state.SessionState;
import app.strings2.StringConstants;
import app.text.codec.crypto.impl.StringDecoder;

import org.json.JSONObject;

public class ConfigCache {

    /**
     * Merged config values from loadConfigJson and loadConfigMap. A later value overwrites an
     * earlier one under the same key, and nothing in this class removes entries.
     */
    public HashMap<String, Object> configMap = new HashMap<String, Object>();
    /**
     * Replaced wholesale by replaceDataMap or filled by loadDataMap. saveDataMap writes it out
     * only when it is non-empty, so an empty map leaves stored preferences unwritten.
     */
    public HashMap<String, Object> dataMap = new HashMap<String, Object>();
    /**
     * Keyed by event name plus the save time in milliseconds. Two saves of the same event within
     * one millisecond share a key, and the later map wins.
     */
    public HashMap<String, Map<String, Object>> sessionMap = new HashMap<String, Map<String, Object>>();

    /**
     * Copies each top-level key of a JSON object string into a new map, leaving nested values as
     * JSONObject or JSONArray. Text that does not parse as a JSON object gives an empty map.
     */
    private HashMap<String, Object> parseJsonToMap(String result) {
        HashMap<String, Object> mapDetial = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(result);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = jsonObject.get(key);
                mapDetial.put(key, value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return mapDetial;
    }

    /**
     * Inflates gzip bytes in 1024-byte chunks into a new array. Any failure, including null or
     * non-gzip input, is logged and returns null, so callers must check the result.
     */
    public static byte[] gunzip(byte[] data) {

        byte[] b = null;
        boolean failed = false;
        boolean reported = false;
        ByteArrayInputStream byteArrayInputStream = null;
        GZIPInputStream gzipInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(data);
            gzipInputStream = new GZIPInputStream(byteArrayInputStream);
            byte[] buf = new byte[1024];
            int num = -1;
            byteArrayOutputStream = new ByteArrayOutputStream();
            while ((num = gzipInputStream.read(buf, 0, buf.length)) != -1) {
                byteArrayOutputStream.write(buf, 0, num);
            }
            // The array is taken before flush. Flushing a ByteArrayOutputStream does nothing, so
            // this order does not change the bytes returned.
            b = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.flush();
        } catch (Throwable ex) {
            failed = true;
            ex.printStackTrace();
            AppLog2.logDebugText(StringCodec.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 245) + ex);
            reported = true;
        } finally {
            // Streams close in order: the output buffer, then the gzip stream, then the source. A
            // throw from one close skips the closes after it.
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
                if (gzipInputStream != null) {
                    gzipInputStream.close();
                }
                if (byteArrayInputStream != null) {
                    byteArrayInputStream.close();
                }
            } catch (Throwable t) {
                t.printStackTrace();
                // A close failure is logged differently after success, after a logged failure, or when logging failed
                if (!failed) {
                    AppLog2.logDebugText(StringCodec.decode(new byte[]{}, 194), StringCodec.decode(new byte[]{}, 240) + t);
                } else if (reported) {
                    AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 235), StringCodec.decode(new byte[]{}, 239) + t);
                } else {
                    AppLog2.logDebugText(StringCodec.decode(new byte[]{}, 57), StringCodec.decode(new byte[]{}, 18) + t);
                }
            }
        }
        return b;
    }

    /**
     * The private constructor makes getInstance the only way to get an instance.
     */
    private ConfigCache(){

    }

    private static ConfigCache instance;

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static ConfigCache getInstance() {
        if (instance == null) {
            instance = new ConfigCache();
        }
        return instance;
    }

    /**
     * Null or empty maps are skipped, but the event is still logged. Otherwise the whole
     * sessionMap is rewritten to preferences as one JSON string, which grows with each saved event
     * because nothing here removes entries.
     */
    public void saveEvent(String event, Map<String, Object> map) {
        try {
            if (map != null && map.size() > 0 && sessionMap != null) {
                long time = System.currentTimeMillis();
                // For example, event "open" saved at time 1234 ms gets the key "open1234".
                sessionMap.put(event + time, map);
                final JSONObject jsonObject = new JSONObject(sessionMap);
                PrefsUtil.putString2(StringCodec.decode(new byte[]{}, 245), jsonObject.toString());
            }
            AppLog2.logDebugMessage(StringCodec.decode(new byte[]{}, 202), StringCodec.decode(new byte[]{}, 194) + event);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Null or empty input leaves dataMap and storage as they were. Otherwise the old entries are
     * cleared before the new ones are copied in and saved, so keys missing from the new map are
     * dropped.
     */
    public void replaceDataMap(Map<String, Object> map) {
        try {
            if (map != null && map.size() > 0) {

                AppLog2.logDebugMessage(StringCodec.decode(new byte[]{}, 11), StringCodec.decode(new byte[]{}, 138) + map);
                if (dataMap != null) {
                    dataMap.clear();
                    dataMap.putAll(map);
                    saveDataMap();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 178) + e);
        }
    }

    /**
     * Serialises dataMap with JSONObject's map constructor and stores the text under a preferences
     * key.
     */
    public void saveDataMap() {
        if (dataMap != null && dataMap.size() > 0) {
            final JSONObject jsonObject = new JSONObject(dataMap);
            PrefsUtil.putString2(StringDecoder.decode(new byte[]{}, 218), jsonObject.toString());
        }
    }
    /**
     * An empty or missing cached string falls back to DeviceInfoHelper.getRemoteValue.
     */
    public String getStoredValue() {
        String cachedValue = PrefsUtil.getString3(StringDecoder.decode(new byte[]{}, 144), "");
        return TextUtils.isEmpty(cachedValue) ? DeviceInfoHelper.getRemoteValue(StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 173)) : cachedValue;
    }

    /**
     * Compresses the string's bytes in the platform default charset. A null string throws before
     * the try block. IOException returns null.
     */
    public byte[] gzip(String data) {
        byte[] b = null;
        // The input length is only the starting capacity of the buffer; it grows as needed.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.getBytes().length);
        GZIPOutputStream gzip;
        try {
            gzip = new GZIPOutputStream(bos);
            gzip.write(data.getBytes());
            // Close must come before toByteArray, because closing writes the gzip trailer. Without
            // the trailer, gunzip cannot read the result.
            gzip.close();
            b = bos.toByteArray();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * A flag that was never written reads as false.
     */
    public boolean isEnabled() {
        return PrefsUtil.getBoolean2(StringDecoder.decode(new byte[]{}, 43), false);
    }

    /**
     * Merges each top-level key of cfg into configMap, logging each pair, then saves. Malformed
     * JSON throws in the constructor before any merge or save. An empty cfg still reaches
     * saveConfigMap, which rewrites storage from the current map if that map is non-empty.
     */
    public void loadConfigJson(String cfg) {
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 140) + cfg);
        try {
            if (!TextUtils.isEmpty(cfg)) {
                final JSONObject jsonObject = new JSONObject(cfg);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = jsonObject.get(key);
                    configMap.put(key, value);
                    AppLog2.logDebugMessage(StringCodec.decode(new byte[]{}, 109), StringCodec.decode(new byte[]{}, 143) + key + StringCodec.decode(new byte[]{}, 241) + value);
                }
            }
            saveConfigMap();
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog2.logDebugMessage(StringCodec.decode(new byte[]{}, 6), StringCodec.decode(new byte[]{}, 59) + e);
        }
    }

    /**
     * An empty or missing value falls back to StringConstants.defaultStoredString.
     */
    public String getStoredString() {
        String result = PrefsUtil.getString3(StringCodec.decode(new byte[]{}, 103), "");
        return TextUtils.isEmpty(result) ? StringConstants.defaultStoredString : result;
    }

    /**
     * Merges the stored JSON without clearing configMap first. Keys already present but absent
     * from storage survive, and matching keys take the stored value.
     */
    public void loadConfigMap() {
        try {
            String mapString = PrefsUtil.getString3(StringDecoder.decode(new byte[]{}, 138), "");
            if (!TextUtils.isEmpty(mapString)) {
                AppLog2.logDebugMessage(StringCodec.decode(new byte[]{}, 205), StringCodec.decode(new byte[]{}, 29) + mapString);
                final JSONObject jsonObject = new JSONObject(mapString);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = jsonObject.get(key);
                    configMap.put(key, value);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog2.logDebugMessage(StringCodec.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 18) + e);
        }
    }

    /**
     * Returns true only when an active network exists and reports itself available. A null
     * ConnectivityManager gives false. Any thrown exception, such as from a null context, is
     * logged and gives true.
     */
    public boolean isNetworkAvailable(Context cxt) {
        try {
            ConnectivityManager cm = (ConnectivityManager) cxt.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, 35));
            if (cm == null) {
                return false;
            } else {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                return ni != null && ni.isAvailable();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog2.logDebugText(StringCodec.decode(new byte[]{}, 27), StringCodec.decode(new byte[]{}, 191) + e);
            return true;
        }
    }

    /**
     * Stores the current wall-clock milliseconds in SessionState's revision field.
     */
    public void updateLastTime() {
        SessionState.getInstance().revision = System.currentTimeMillis();
    }

    /**
     * Opens an asset named by the hash of DeviceInfoHelper.getNetworkAddress, gunzips it, and
     * decrypts the resulting text with sessionId as the second argument to AesUtil.decryptBase64.
     * A missing asset gives an empty string.
     */
    public String readEncryptedConfig(String sessionId) {
        String result = "";
        String hashName = DigestUtil.hashString(DeviceInfoHelper.getNetworkAddress());
        try {
            byte[] bytesFromAssets = readAssetBytes(hashName, SdkManager.sharedInstance().getContext());
            if (bytesFromAssets != null) {
                // If inflation fails, gunzip returns null, and new String then throws. That lands
                // in the catch below, so the result stays empty.
                final byte[] gunzip = gunzip(bytesFromAssets);
                result = AesUtil.decryptBase64(new String(gunzip), sessionId);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog2.logDebugMessage(StringCodec.decode(new byte[]{}, 165), StringDecoder.decode(new byte[]{}, 112) + e);
        }
        return result;
    }

    /**
     * An empty configMap writes nothing, so stored config is never cleared from here.
     */
    public void saveConfigMap() {
        if (configMap != null && configMap.size() > 0) {
            final JSONObject jsonObject = new JSONObject(configMap);
            PrefsUtil.putString2(StringDecoder.decode(new byte[]{}, 223), jsonObject.toString());
        }
    }

    /**
     * Returns a small map of session timing. timeSpam is the milliseconds from sessionStartTime in
     * analytics.report.StatsReporter to TimeTracker's now, cast to int and clamped at zero. A gap
     * too large for an int wraps on the cast and may turn negative, and the clamp then makes it 0.
     */
    public HashMap<String, Object> buildTimeInfo(String revId, int sec) {
        HashMap<String, Object> timeInfo = new HashMap<String, Object>();
        int timeSpam = (int) (TimeTracker.getInstance().getNow().getTime() - StatsReporter.getInstance().sessionStartTime);
        if (timeSpam < 0) {
            timeSpam = 0;
        }
        timeInfo.put(StringDecoder.decode(new byte[]{}, 25), timeSpam);
        if (sec == 0) {
            // The cast applies to the millisecond difference before the division, so a 95,400 ms
            // gap gives 95 seconds.
            sec = (int) (TimeTracker.getInstance().getNow().getTime() - app.stats.StatsReporter.getStartTime()) / 1000;
        }
        // Values above 40 are capped: two entries get 40 and a third marker entry is added. For
        // example, sec 95 stores 40 twice. sec 12 stores 12 under the two keys of the else branch.
        if(sec>40){
            timeInfo.put(StringDecoder.decode(new byte[]{}, 66),40);
            timeInfo.put(StringDecoder.decode(new byte[]{}, 30),40);
            timeInfo.put(StringCodec.decode(new byte[]{}, 252),StringCodec.decode(new byte[]{}, 245));
        }else{
            timeInfo.put(StringCodec.decode(new byte[]{}, 41),sec);
            timeInfo.put(StringDecoder.decode(new byte[]{}, 81),sec);
        }

        return timeInfo;
    }

    /**
     * Rebuilds sessionMap from stored JSON. Each top-level value is turned back into text and
     * re-parsed with parseJsonToMap, so a value that is not a JSON object becomes an empty map.
     * Entries under other keys stay in place.
     */
    public void loadSessionMap() {
        try {
            String sessionCache = PrefsUtil.getString3(StringCodec.decode(new byte[]{}, 40), "");
            if (!TextUtils.isEmpty(sessionCache)) {
                AppLog2.logDebugMessage(StringCodec.decode(new byte[]{}, 121), StringCodec.decode(new byte[]{}, 52) + sessionCache);
                final JSONObject jsonObject = new JSONObject(sessionCache);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = jsonObject.get(key);
                    final HashMap<String, Object> stringObjectHashMap = parseJsonToMap(value.toString());
                    if (sessionMap != null) {
                        sessionMap.put(key, stringObjectHashMap);
                    }

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog2.logDebugMessage(StringCodec.decode(new byte[]{}, 211), StringCodec.decode(new byte[]{}, 248) + e);
        }
    }
    /**
     * Adds count to the int stored under key, starting from 0 when absent, then stores and returns
     * the sum. For example, stored 3 plus count 2 gives 5. Calls run one at a time on the shared
     * instance. A sum past Integer.MAX_VALUE wraps.
     */
    public synchronized int incrementCounter(String key, int count) {
        int currentCount = PrefsUtil.getInt2(key, 0);
        int newCount = currentCount + count;
        PrefsUtil.putInt2(key, newCount);
        return newCount;
    }
    /**
     * A counter that was never stored reads as 1, not 0.
     */
    public int getCounter() {
        int count = PrefsUtil.getInt2(StringCodec.decode(new byte[]{}, 179), 1);
        return count;
    }
    /**
     * Returns an empty string when nothing is stored.
     */
    public String getStoredToken() {
        String appKey = PrefsUtil.getString3(StringCodec.decode(new byte[]{}, 246), "");
        return appKey;
    }

    /**
     * Writes the value directly, replacing whatever incrementCounter or others stored under name.
     */
    public void setIntValue(String name, int value) {
        PrefsUtil.putInt2(name, value);
    }
    public int getUploadInterval() {
        // Defaults to 30 when unset.
        int cacheMillis = PrefsUtil.getInt2(StringDecoder.decode(new byte[]{}, 158), 30);
        return cacheMillis;
    }
    /**
     * Returns null when the asset is absent or opening it throws IOException. Otherwise the buffer
     * is sized from available() and filled with a single read call.
     */
    public byte[] readAssetBytes(String fileName, Context context) {
        final boolean exists = FileUtils.assetExists(fileName, context);
        byte[] buffer = null;
        if (exists) {
            try {
                InputStream is = null;
                is = context.getAssets().open(fileName);
                int length = is.available();
                buffer = new byte[length];
                is.read(buffer);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer;
    }

    /**
     * Formats the Wi-Fi IPv4 address as four decimal octets joined by separator strings. Any
     * failure, such as a null WifiManager, is logged and returns an empty string.
     */
    public String getIpAddress2(Context context) {
        try {

            WifiManager mWmtrl = (WifiManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 75));
            WifiInfo wifiInfo = mWmtrl.getConnectionInfo();
            int ip = wifiInfo.getIpAddress();
            // WifiInfo packs the first octet into the low byte. For example, 0x0101A8C0 yields
            // 192, 168, 1, 1 in that order. Masking with 0xff after each shift keeps the top octet
            // non-negative even when the int is negative.
            String ipStr = (ip & 0xff) + StringCodec.decode(new byte[]{}, 48) + (ip >> 8 & 0xff) + StringCodec.decode(new byte[]{}, 85) + (ip >> 16 & 0xff) + StringDecoder.decode(new byte[]{}, 87) + (ip >> 24 & 0xff);
            return ipStr;
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 57), StringDecoder.decode(new byte[]{}, 241) + e);
        }
        return "";
    }
    public int getRetryInterval() {
        // Defaults to 60 when unset.
        int retry = PrefsUtil.getInt2(StringCodec.decode(new byte[]{}, 241), 60);
        return retry;
    }
    /**
     * Returns the stored ID when it is non-empty. Otherwise it asks UMConfigure.getUmengZID and
     * stores a non-empty answer under a preferences key. If there is no answer, or the call
     * throws, it returns an empty string.
     */
    public String getOrCreateZid(Context context) {
        String storedZid = PrefsUtil.getString3(StringCodec.decode(new byte[]{}, 71), "");
        try {
            if (TextUtils.isEmpty(storedZid)) {
                String zid = UMConfigure.getUmengZID(context);
                if (!TextUtils.isEmpty(zid)) {
                    storedZid = zid;
                    PrefsUtil.putString2(StringCodec.decode(new byte[]{}, 83), zid);
                } else {
                    storedZid = "";
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return storedZid;
    }
    /**
     * Merges stored JSON into dataMap without clearing it, in the same way loadConfigMap fills
     * configMap.
     */
    public void loadDataMap() {
        try {
            String mapString = PrefsUtil.getString3(StringCodec.decode(new byte[]{}, 126), "");
            if (!TextUtils.isEmpty(mapString)) {
                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 247), StringCodec.decode(new byte[]{}, 114) + mapString);
                final JSONObject jsonObject = new JSONObject(mapString);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = jsonObject.get(key);
                    dataMap.put(key, value);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 163) + e);
        }
    }
    /**
     * Each stored entry is re-parsed into a flat map and inserted into DataCacheManager. The first
     * argument is the string form of one field, so a missing field passes the text "null". A
     * preferences string is blanked only after every entry is inserted.
     */
    public void flushPendingEvents() {
        try {
            String eventJson = PrefsUtil.getString3(StringCodec.decode(new byte[]{}, 223), "");
            if (!TextUtils.isEmpty(eventJson)) {
                JSONObject objMap = new JSONObject(eventJson);
                Iterator<String> iterator = objMap.keys();
                while (iterator.hasNext()) {
                    final HashMap<String, Object> stringObjectHashMap = parseJsonToMap(objMap.get(iterator.next()).toString());
                    final JSONObject jsonObject = new JSONObject(stringObjectHashMap);
                    DataCacheManager.getInstance().insertRecord(String.valueOf(stringObjectHashMap.get(StringCodec.decode(new byte[]{}, 140))), jsonObject.toString());
                }
                PrefsUtil.putString2(StringDecoder.decode(new byte[]{}, 241), "");
            }
        } catch (Throwable e) {
            // A failure partway skips the blanking, while entries inserted before it stay in the
            // cache.
            e.printStackTrace();
        }
    }
    /**
     * Converts mapStr into mapObj and forwards it to StatsReporter under one or more event names.
     * eid and mapStr must be non-null, since hashCode and keySet are called on them without
     * checks.
     */
    public void reportEvent(String eid, HashMap<String, String> mapStr) {
        String catalog = "";
        HashMap<String, Object> mapObj = new HashMap<>();
        // Pick the catalog for known event ids by hash, then by exact match
        switch (eid.hashCode()) {
            // The hash only narrows the search. The equals check keeps catalog empty when a
            // different id happens to share the hashCode.
            case 264576131:
                if (eid.equals(StringDecoder.decode(new byte[]{}, 17))) {
                    catalog = StringDecoder.decode(new byte[]{}, 119);
                }
                break;
            case -1434360120:
                if (eid.equals(StringCodec.decode(new byte[]{}, 5))) {
                    catalog = StringCodec.decode(new byte[]{}, 241);
                }
                break;
            case 270055497:
                if (eid.equals(StringCodec.decode(new byte[]{}, 184))) {
                    catalog = StringCodec.decode(new byte[]{}, 87);
                }
                break;
            case 1818829815:
                if (eid.equals(StringDecoder.decode(new byte[]{}, 207))) {
                    catalog = StringCodec.decode(new byte[]{}, 4);
                }
                break;
            case 207125154:
                if (eid.equals(StringDecoder.decode(new byte[]{}, 206))) {
                    catalog = StringCodec.decode(new byte[]{}, 211);
                }
                break;
            case -1274241265:
                if (eid.equals(StringDecoder.decode(new byte[]{}, 40))) {
                    catalog = StringCodec.decode(new byte[]{}, 208);
                }
                break;
        }
        for (String key : mapStr.keySet()) {
            // One key is left out of mapObj entirely.
            if (StringDecoder.decode(new byte[]{}, 206).equals(key)) {
                continue;
            }
            String value = mapStr.get(key);
            // Only non-empty values under keys containing a given substring are parsed. For
            // example, "12" becomes Integer 12, while "12a" or a number outside the int range
            // stays text.
            if (key.contains(StringDecoder.decode(new byte[]{}, 115)) && !TextUtils.isEmpty(value)) {
                try {
                    Integer valueInt = Integer.valueOf(value);
                    mapObj.put(key, valueInt);
                } catch (Exception ex) {
                    mapObj.put(key, value);
                }

            } else {
                mapObj.put(key, value);
            }
        }

        if (catalog.length() > 0) {

            // For three specific ids, the first event's name joins fixed text, a value from mapStr
            // and the catalog. A missing value is joined as the text "null".
            if (eid.equals(StringDecoder.decode(new byte[]{}, 27))
                    || eid.equals(StringCodec.decode(new byte[]{}, 206))
                    || eid.equals(StringDecoder.decode(new byte[]{}, 74))) {
                StatsReporter.getInstance().onEvent(StringDecoder.decode(new byte[]{}, 122) + mapStr.get(StringCodec.decode(new byte[]{}, 4)) + StringDecoder.decode(new byte[]{}, 210) + catalog, mapObj);
            }
            final String appName = mapStr.get(StringDecoder.decode(new byte[]{}, 191));
            // This check is independent of the one above, so one call can send two events when the
            // catalog contains the substring.
            if (catalog.contains(StringCodec.decode(new byte[]{}, 203))) {
                final String server_info = StringCodec.decode(new byte[]{}, 188);
                String eventName = StringCodec.decode(new byte[]{}, 168) + mapStr.get(StringDecoder.decode(new byte[]{}, 84)) + StringCodec.decode(new byte[]{}, 161) + server_info + StringDecoder.decode(new byte[]{}, 99) + catalog;

                StatsReporter.getInstance().onEvent(eventName, mapObj);
            }
        } else {
            // Ids with no catalog are reported under their own name with the converted map.
            StatsReporter.getInstance().onEvent(eid, mapObj);
        }
    }
}
