package app.cache.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.text.TextUtils;

import app.cache.model.CacheRecord;
import app.cache.model.HttpClientManager;
import app.util2.AppLog2;
import app.util2.PrefsUtil;
import app.util2.StringTable;
import app.util2.TimeTracker;
import app.stats.SdkManager;
import device.info.DeviceInfo;
import app.sdk.core.stats.thread.ConfigCache;
import app.sdk.core.stats.thread.HttpClient;
import app.sdk.core.stats.thread.ThreadPool;
import analytics.report.DeviceInfoReporter;
import analytics.report.StatsReporter;
import app.session.state.SessionState;
import app.text.crypto.codec.impl.StringDecoder;
import com.device.info.DeviceInfoHelper;
import com.strings.codec.util.TextDecoder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataCacheManager {
    private static DataCacheManager sInstance;
    private SecondaryDbHelper dbHelper;
    private TertiaryDbHelper secondaryHelper;
    private PrimaryDbHelper cacheHelper;
    public int uploading = 0;

    private DataCacheManager() {
    }

    public static SecondaryDbHelper getDbHelper(DataCacheManager manager) {
        return manager.dbHelper;
    }

    private void saveEntries(JSONArray array) {
        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 23), TextDecoder.decode(new byte[]{}, 24));
        int i = 0;
        while (true) {
            try {
                if (i >= array.length()) {
                    return;
                }
                JSONObject json = array.getJSONObject(i);
                insertEntry(StringDecoder.decode(new byte[]{}, 112), json.toString());
                i++;
            } catch (Throwable th) {
                th.printStackTrace();
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 231) + th);
                return;
            }
        }
    }

    public static TertiaryDbHelper getSecondaryHelper(DataCacheManager manager) {
        return manager.secondaryHelper;
    }

    public static PrimaryDbHelper getCacheHelper(DataCacheManager manager) {
        return manager.cacheHelper;
    }

    private boolean shouldUpdate(JSONObject object, String payload) {
        try {
            JSONObject payloadJson = new JSONObject(payload);
            String payloadCarrier = payloadJson.optString(TextDecoder.decode(new byte[]{}, 4));
            String currentCarrier = DeviceInfo.getInstance().simOperator;
            String payloadPackage = payloadJson.optString(TextDecoder.decode(new byte[]{}, 204));
            String currentPackage = DeviceInfo.getInstance().manufacturer;
            String eventName = payloadJson.getString(TextDecoder.decode(new byte[]{}, 198));
            if (TextUtils.isEmpty(payloadCarrier) || TextUtils.isEmpty(payloadPackage)) {
                return false;
            }
            if (!TextUtils.equals(currentCarrier, payloadCarrier) || !TextUtils.equals(currentPackage, payloadPackage)) {
                insertEntry(eventName, payload);
                return true;
            }
            return false;
        } catch (Throwable th) {
            th.printStackTrace();
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 36), StringDecoder.decode(new byte[]{}, 122) + th);
            return false;
        }
    }

    public static void invokeSaveQueued(DataCacheManager manager, JSONArray array) {
        manager.saveQueuedEntries(array);
    }

    public static void invokeSaveEntries(DataCacheManager manager, JSONArray array) {
        manager.saveEntries(array);
    }

    public static boolean invokeShouldUpdate(DataCacheManager manager, JSONObject object, String payload) {
        return manager.shouldUpdate(object, payload);
    }

    public static void invokeDeleteRows(DataCacheManager manager, String rowIds) {
        manager.deleteByIds(rowIds);
    }

    private void executeStatement(String payload) {
        if (cacheHelper == null) {
            AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 48), TextDecoder.decode(new byte[]{}, 118));
            return;
        }
        try {
            cacheHelper.getWritableDatabase().execSQL(StringDecoder.decode(new byte[]{}, 205) + payload + StringDecoder.decode(new byte[]{}, 157));
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 112) + payload + TextDecoder.decode(new byte[]{}, 45));
        } catch (Throwable th) {
            th.printStackTrace();
            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 27), th.getMessage());
        }
    }

    public static void invokeExecuteStatement(DataCacheManager manager, String payload) {
        manager.executeStatement(payload);
    }

    private void saveQueuedEntries(JSONArray array) {
        AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 73), StringDecoder.decode(new byte[]{}, 216));
        int i = 0;
        while (true) {
            try {
                if (i >= array.length()) {
                    return;
                }
                JSONObject json = array.getJSONObject(i);
                insertPair(TextDecoder.decode(new byte[]{}, 185), json.toString());
                i++;
            } catch (Throwable th) {
                th.printStackTrace();
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 106), TextDecoder.decode(new byte[]{}, 69) + th);
                return;
            }
        }
    }

    private void deleteByIds(String rowIds) {
        if (this.secondaryHelper == null) {
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 99), TextDecoder.decode(new byte[]{}, 169));
            return;
        }
        try {
            this.secondaryHelper.getWritableDatabase().execSQL(StringDecoder.decode(new byte[]{}, 114) + rowIds + StringDecoder.decode(new byte[]{}, 80));
            AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 194), TextDecoder.decode(new byte[]{}, 144) + rowIds + StringDecoder.decode(new byte[]{}, 116));
        } catch (Throwable th) {
            th.printStackTrace();
            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 72), th.getMessage());
        }
    }

    public static DataCacheManager getInstance() {
        if (sInstance == null) {
            sInstance = new DataCacheManager();
        }
        return sInstance;
    }

    public void delete(String rowIds) {
        if (this.dbHelper == null) {
            AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 91), TextDecoder.decode(new byte[]{}, 205));
            return;
        }
        try {
            this.dbHelper.getWritableDatabase().execSQL(TextDecoder.decode(new byte[]{}, 208) + rowIds + TextDecoder.decode(new byte[]{}, 11));
            AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 138), TextDecoder.decode(new byte[]{}, 68) + rowIds + TextDecoder.decode(new byte[]{}, 176));
        } catch (Throwable th) {
            th.printStackTrace();
            AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 65), th.getMessage());
        }
    }

    public void insertPair(String record, String params) {
        AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 204), TextDecoder.decode(new byte[]{}, 150) + record);
        if (cacheHelper == null) {
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 192), TextDecoder.decode(new byte[]{}, 99));
            return;
        }
        try {
            SQLiteDatabase db = cacheHelper.getWritableDatabase();
            String sql = TextDecoder.decode(new byte[]{}, 10);
            String[] args = {record, params};
            db.execSQL(sql, args);
        } catch (Throwable th) {
            th.printStackTrace();
            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 14), th.getMessage());
        }
    }

    public void requeueEntries(JSONArray array) {
        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 61), TextDecoder.decode(new byte[]{}, 20));
        int i = 0;
        while (true) {
            try {
                if (i >= array.length()) {
                    return;
                }
                JSONObject json = array.getJSONObject(i);
                insertRecord(StringDecoder.decode(new byte[]{}, 38), json.toString());
                i++;
            } catch (Throwable th) {
                th.printStackTrace();
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 196) + th);
                return;
            }
        }
    }

    public void init(Context context) {
        if (this.dbHelper == null) {
            this.dbHelper = new SecondaryDbHelper(context, TextDecoder.decode(new byte[]{}, 150), null, 1);
        }
        if (this.cacheHelper == null) {
            this.cacheHelper = new PrimaryDbHelper(context, StringDecoder.decode(new byte[]{}, 245), null, 1);
        }
        if (this.secondaryHelper == null) {
            this.secondaryHelper = new TertiaryDbHelper(context, StringDecoder.decode(new byte[]{}, 197), null, 1);
        }
    }

    public boolean shouldSkipUpload() {
        if (this.uploading == 1) {
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 117), TextDecoder.decode(new byte[]{}, 58));
            return true;
        } else if (!ConfigCache.getInstance().isNetworkAvailable(StatsReporter.getInstance().context)) {
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 137));
            return true;
        } else {
            boolean skipTimeSync = PrefsUtil.getBoolean2(StringDecoder.decode(new byte[]{}, 43), false);
            if (!TimeTracker.getInstance().synced && !skipTimeSync) {
                TimeTracker.getInstance().syncTime();
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 122), TextDecoder.decode(new byte[]{}, 194));
                return true;
            }
            long nowTime = System.currentTimeMillis();
            long revision = SessionState.getInstance().revision;
            if (revision == 0 && (TextUtils.isEmpty(DeviceInfo.getInstance().getDeviceName()) || TextUtils.isEmpty(DeviceInfo.getInstance().getChannel()))) {
                AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 223), TextDecoder.decode(new byte[]{}, 92) + revision + StringDecoder.decode(new byte[]{}, 165));
                return true;
            }
            long elapsed = nowTime - revision;
            if (elapsed <= 60000) {
                String source = DeviceInfoHelper.resolveSource();
                if (!TextUtils.isEmpty(source) && !source.contains(StringDecoder.decode(new byte[]{}, 227))) {
                    if (TextUtils.isEmpty(DeviceInfo.getInstance().getDeviceName()) || TextUtils.isEmpty(DeviceInfo.getInstance().getChannel())) {
                        AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 59), TextDecoder.decode(new byte[]{}, 245));
                        return true;
                    }
                } else if (TextUtils.isEmpty(DeviceInfo.getInstance().getDeviceName())) {
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 177), TextDecoder.decode(new byte[]{}, 217));
                    return true;
                }
            }
            if (this.dbHelper == null) {
                AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 143), TextDecoder.decode(new byte[]{}, 122));
                return true;
            }
            return false;
        }
    }

    public void insertRecord(String record, String params) {
        AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 208), TextDecoder.decode(new byte[]{}, 32) + record);
        if (this.dbHelper == null) {
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 205), TextDecoder.decode(new byte[]{}, 43));
            return;
        }
        try {
            this.dbHelper.getWritableDatabase().execSQL(StringDecoder.decode(new byte[]{}, 146), new String[]{record, params});
        } catch (Throwable th) {
            th.printStackTrace();
            AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 23), th.getMessage());
        }
    }

    public void applyConfig(JSONObject response) {
        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 136));
        String deviceIdKey = StringTable.stringConstant7;
        String existingDeviceId = PrefsUtil.getString3(deviceIdKey, "");
        if (TextUtils.isEmpty(existingDeviceId)) {
            String deviceId = response.optString(StringDecoder.decode(new byte[]{}, 52));
            if (!TextUtils.isEmpty(deviceId)) {
                PrefsUtil.putString2(deviceIdKey, deviceId);
                AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 34), TextDecoder.decode(new byte[]{}, 191) + deviceId);
            }
        }
        String channelKey = StringTable.stringConstant6;
        if (TextUtils.isEmpty(PrefsUtil.getString3(channelKey, ""))) {
            String channel = response.optString(TextDecoder.decode(new byte[]{}, 224));
            if (!TextUtils.isEmpty(channel)) {
                PrefsUtil.putString2(channelKey, channel);
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 43), TextDecoder.decode(new byte[]{}, 2) + channel);
            }
        }
        String appIdKey = StringTable.stringConstant8;
        if (TextUtils.isEmpty(PrefsUtil.getString3(appIdKey, ""))) {
            String appId = response.optString(TextDecoder.decode(new byte[]{}, 214));
            if (!TextUtils.isEmpty(appId)) {
                PrefsUtil.putString2(appIdKey, appId);
                AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 175), TextDecoder.decode(new byte[]{}, 74) + appId);
            }
        }
        if (!ConfigCache.getInstance().isEnabled()) {
            String domain = response.optString(StringDecoder.decode(new byte[]{}, 80));
            String ip = response.optString(StringDecoder.decode(new byte[]{}, 28));
            if (!TextUtils.isEmpty(domain) && !TextUtils.isEmpty(ip)) {
                PrefsUtil.putInt2(StringDecoder.decode(new byte[]{}, 24), 1);
                SdkManager.sharedInstance().reportEvent(domain, ip, 0);
                PrefsUtil.putBoolean2(StringDecoder.decode(new byte[]{}, 160), true);
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 251), TextDecoder.decode(new byte[]{}, 79) + ip + TextDecoder.decode(new byte[]{}, 192) + domain);
                HashMap<String, Object> event = new HashMap<>();
                event.put(StringDecoder.decode(new byte[]{}, 37), response.toString());
                event.put(StringDecoder.decode(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 142));
                StatsReporter.getInstance().report(TextDecoder.decode(new byte[]{}, 192), event);
            }
        }
    }

    public synchronized int countRows() {
        int count;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = this.dbHelper.getWritableDatabase();
            cursor = database.rawQuery(StringDecoder.decode(new byte[]{}, 179), null);
            cursor.moveToFirst();
            count = cursor.getInt(0);
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable th) {
            AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 35), StringDecoder.decode(new byte[]{}, 247) + th.getMessage());
            if (cursor != null) {
                cursor.close();
            }
            count = -1;
        }
        return count;
    }

    public synchronized void uploadPending() {
        if (!shouldSkipUpload()) {
            this.uploading = 1;
            ThreadPool.getInstance().execute2(new Runnable() {
                @Override
                public void run() {
                    StringBuffer idsBuffer = new StringBuffer();
                    SecondaryDbHelper dbHelper = DataCacheManager.getDbHelper(DataCacheManager.this);
                    Cursor cursor = dbHelper.getWritableDatabase().rawQuery(StringDecoder.decode(new byte[]{}, 243) + ConfigCache.getInstance().getCounter(), null);
                    try {
                        int count = cursor.getCount();
                        if (count == 0) {
                            DataCacheManager.this.uploading = 0;
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 118), StringDecoder.decode(new byte[]{}, 73));
                            return;
                        }
                        JSONObject report = DeviceInfoReporter.getInstance().buildReport();
                        report.put(TextDecoder.decode(new byte[]{}, 154), DeviceInfo.getInstance().getChannel());
                        report.put(StringDecoder.decode(new byte[]{}, 8), DeviceInfo.getInstance().getDeviceName());
                        report.put(StringDecoder.decode(new byte[]{}, 25), TimeTracker.getInstance().getNow().getTime());
                        report.put(TextDecoder.decode(new byte[]{}, 82), count);
                        JSONArray eventsArray = report.getJSONArray(TextDecoder.decode(new byte[]{}, 23));
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 99)));
                            String payload = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 246)));
                            if (!DataCacheManager.invokeShouldUpdate(DataCacheManager.this, report, payload)) {
                                eventsArray.put(DataCacheManager.this.convertRecord(report, payload));
                            }
                            idsBuffer.append(id + StringDecoder.decode(new byte[]{}, 226));
                        }
                        cursor.close();
                        if (idsBuffer.length() > 0) {
                            idsBuffer.deleteCharAt(idsBuffer.length() - 1);
                        }
                        DataCacheManager.this.delete(idsBuffer.toString());
                        if (eventsArray.length() == 0) {
                            DataCacheManager.this.uploading = 0;
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 77));
                            return;
                        }
                        String jsonString = report.toString();
                        AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 169) + jsonString);
                        byte[] gzippedBytes = ConfigCache.getInstance().gzip(jsonString);
                        String configUrl = ConfigCache.getInstance().getStoredValue();
                        CacheRecord cacheRecord = HttpClientManager.getInstance().postBytes(configUrl, gzippedBytes);
                        String responseJson = cacheRecord.getUrl();
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 183) + configUrl + TextDecoder.decode(new byte[]{}, 210) + responseJson);
                        if (StringDecoder.decode(new byte[]{}, 8).equals("" + cacheRecord.getLimit())) {
                            JSONObject respObj = new JSONObject(responseJson);
                            int statusCode = respObj.optInt(StringDecoder.decode(new byte[]{}, 227));
                            String statusMessage = respObj.optString(TextDecoder.decode(new byte[]{}, 158));
                            if (statusCode == 200) {
                                DataCacheManager.this.applyConfig(respObj);
                                DataCacheManager.this.uploading = 0;
                                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 140), TextDecoder.decode(new byte[]{}, 158) + statusCode + StringDecoder.decode(new byte[]{}, 93) + statusMessage);
                                return;
                            }
                            DataCacheManager.this.uploading = 0;
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 97), StringDecoder.decode(new byte[]{}, 153) + statusCode + StringDecoder.decode(new byte[]{}, 147) + statusMessage);
                            DataCacheManager.this.requeueEntries(eventsArray);
                            return;
                        }
                        DataCacheManager.this.uploading = 0;
                        AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 15), TextDecoder.decode(new byte[]{}, 93));
                        DataCacheManager.this.requeueEntries(eventsArray);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        DataCacheManager.this.uploading = 0;
                        AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 23) + th);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            });
        }
    }

    public void sendRequest(byte[] payload, JSONArray records) {
        try {
            Response response = HttpClient.getInstance().post3(ConfigCache.getInstance().getStoredString(), payload);
            if (response != null) {
                int code = response.code();
                if (code == 200) {
                    this.uploading = 0;
                    AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 82), StringDecoder.decode(new byte[]{}, 93));
                    return;
                }
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 61) + code + StringDecoder.decode(new byte[]{}, 212) + response.message());
                this.uploading = 0;
                requeueEntries(records);
                return;
            }
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 50), TextDecoder.decode(new byte[]{}, 149));
            this.uploading = 0;
            requeueEntries(records);
        } catch (Throwable th) {
            this.uploading = 0;
            th.printStackTrace();
            AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 1), TextDecoder.decode(new byte[]{}, 201) + th);
        }
    }

    public void uploadOffline() {
        ThreadPool.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                StringBuffer idsBuffer = new StringBuffer();
                PrimaryDbHelper cacheHelper = DataCacheManager.getCacheHelper(DataCacheManager.this);
                Cursor cursor = cacheHelper.getWritableDatabase().rawQuery(TextDecoder.decode(new byte[]{}, 212) + ConfigCache.getInstance().getCounter(), null);
                try {
                    int count = cursor.getCount();
                    if (count == 0) {
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 39), StringDecoder.decode(new byte[]{}, 224));
                        return;
                    }
                    JSONObject report = DeviceInfoReporter.getInstance().buildReport();
                    report.put(TextDecoder.decode(new byte[]{}, 255), DeviceInfo.getInstance().getChannel());
                    report.put(StringDecoder.decode(new byte[]{}, 210), DeviceInfo.getInstance().getDeviceName());
                    report.put(TextDecoder.decode(new byte[]{}, 118), TimeTracker.getInstance().getNow().getTime());
                    report.put(StringDecoder.decode(new byte[]{}, 15), count);
                    JSONArray eventsArray = report.getJSONArray(TextDecoder.decode(new byte[]{}, 97));
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 113)));
                        String payload = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 135)));
                        eventsArray.put(DataCacheManager.this.convertRecord(report, payload));
                        idsBuffer.append(id + StringDecoder.decode(new byte[]{}, 246));
                    }
                    cursor.close();
                    if (idsBuffer.length() > 0) {
                        idsBuffer.deleteCharAt(idsBuffer.length() - 1);
                    }
                    DataCacheManager.invokeExecuteStatement(DataCacheManager.this, idsBuffer.toString());
                    String jsonString = report.toString();
                    AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 203) + jsonString);
                    byte[] gzippedBytes = ConfigCache.getInstance().gzip(jsonString);
                    String configUrl = ConfigCache.getInstance().getStoredValue();
                    CacheRecord cacheRecord = HttpClientManager.getInstance().postBytes(configUrl, gzippedBytes);
                    String responseJson = cacheRecord.getUrl();
                    AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 189), TextDecoder.decode(new byte[]{}, 134) + configUrl + StringDecoder.decode(new byte[]{}, 182) + responseJson);
                    if (TextDecoder.decode(new byte[]{}, 252).equals("" + cacheRecord.getLimit())) {
                        JSONObject respObj = new JSONObject(responseJson);
                        int statusCode = respObj.optInt(TextDecoder.decode(new byte[]{}, 179));
                        String statusMessage = respObj.optString(TextDecoder.decode(new byte[]{}, 4));
                        if (statusCode == 200) {
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 116), StringDecoder.decode(new byte[]{}, 117) + statusCode + StringDecoder.decode(new byte[]{}, 232) + statusMessage);
                            return;
                        }
                        DataCacheManager.invokeSaveQueued(DataCacheManager.this, eventsArray);
                        return;
                    }
                    DataCacheManager.invokeSaveQueued(DataCacheManager.this, eventsArray);
                } catch (Throwable th) {
                    th.printStackTrace();
                    AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 122), StringDecoder.decode(new byte[]{}, 212) + th);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    public void uploadRecords() {
        ThreadPool.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                StringBuffer idsBuffer = new StringBuffer();
                TertiaryDbHelper dbHelper = DataCacheManager.getSecondaryHelper(DataCacheManager.this);
                Cursor cursor = dbHelper.getWritableDatabase().rawQuery(StringDecoder.decode(new byte[]{}, 43) + ConfigCache.getInstance().getCounter(), null);
                try {
                    int count = cursor.getCount();
                    if (count == 0) {
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 46), StringDecoder.decode(new byte[]{}, 80));
                        return;
                    }
                    JSONObject report = DeviceInfoReporter.getInstance().buildReport();
                    report.put(StringDecoder.decode(new byte[]{}, 114), DeviceInfo.getInstance().getChannel());
                    report.put(TextDecoder.decode(new byte[]{}, 85), DeviceInfo.getInstance().getDeviceName());
                    report.put(TextDecoder.decode(new byte[]{}, 86), TimeTracker.getInstance().getNow().getTime());
                    report.put(StringDecoder.decode(new byte[]{}, 135), count);
                    JSONArray eventsArray = report.getJSONArray(TextDecoder.decode(new byte[]{}, 78));
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 175)));
                        String payload = cursor.getString(cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 24)));
                        eventsArray.put(DataCacheManager.this.mergeRecord(report, payload));
                        idsBuffer.append(id + TextDecoder.decode(new byte[]{}, 253));
                    }
                    cursor.close();
                    if (idsBuffer.length() > 0) {
                        idsBuffer.deleteCharAt(idsBuffer.length() - 1);
                    }
                    DataCacheManager.invokeDeleteRows(DataCacheManager.this, idsBuffer.toString());
                    String jsonString = report.toString();
                    AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 218), TextDecoder.decode(new byte[]{}, 166) + jsonString);
                    byte[] gzippedBytes = ConfigCache.getInstance().gzip(jsonString);
                    String configUrl = ConfigCache.getInstance().getStoredValue();
                    CacheRecord cacheRecord = HttpClientManager.getInstance().postBytes(configUrl, gzippedBytes);
                    String responseJson = cacheRecord.getUrl();
                    AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 31) + configUrl + TextDecoder.decode(new byte[]{}, 139) + responseJson);
                    if (TextDecoder.decode(new byte[]{}, 190).equals("" + cacheRecord.getLimit())) {
                        JSONObject respObj = new JSONObject(responseJson);
                        int statusCode = respObj.optInt(TextDecoder.decode(new byte[]{}, 14));
                        String statusMessage = respObj.optString(StringDecoder.decode(new byte[]{}, 212));
                        if (statusCode == 200) {
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 245), TextDecoder.decode(new byte[]{}, 177) + statusCode + TextDecoder.decode(new byte[]{}, 245) + statusMessage);
                            return;
                        }
                        DataCacheManager.invokeSaveEntries(DataCacheManager.this, eventsArray);
                        return;
                    }
                    DataCacheManager.invokeSaveEntries(DataCacheManager.this, eventsArray);
                } catch (Throwable th) {
                    th.printStackTrace();
                    AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 247), StringDecoder.decode(new byte[]{}, 88) + th);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    public JSONObject convertRecord(JSONObject report, String payload) {
        JSONObject payloadJson = null;
        try {
            payloadJson = new JSONObject(payload);
            if (payloadJson.optInt(StringDecoder.decode(new byte[]{}, 203)) == 0) {
                long createAt = payloadJson.optLong(StringDecoder.decode(new byte[]{}, 170));
                long bootTime = SystemClock.elapsedRealtime();
                if (createAt > 0 && createAt < bootTime) {
                    payloadJson.put(StringDecoder.decode(new byte[]{}, 212), TimeTracker.getInstance().getNow().getTime() - (bootTime - createAt));
                }
            }
            payloadJson.remove(TextDecoder.decode(new byte[]{}, 206));
            payloadJson.remove(TextDecoder.decode(new byte[]{}, 125));
            payloadJson.remove(TextDecoder.decode(new byte[]{}, 11));
            payloadJson.remove(StringDecoder.decode(new byte[]{}, 124));
            payloadJson.remove(TextDecoder.decode(new byte[]{}, 144));
            payloadJson.remove(StringDecoder.decode(new byte[]{}, 221));
            payloadJson.remove(TextDecoder.decode(new byte[]{}, 155));
        } catch (Throwable th) {
            th.printStackTrace();
            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 209), TextDecoder.decode(new byte[]{}, 210) + th);
        }
        return payloadJson;
    }

    public JSONObject mergeRecord(JSONObject report, String payload) {
        JSONObject payloadJson = null;
        try {
            payloadJson = new JSONObject(payload);
            if (payloadJson.optInt(TextDecoder.decode(new byte[]{}, 68)) == 0) {
                long createAt = payloadJson.optLong(StringDecoder.decode(new byte[]{}, 95));
                long bootTime = SystemClock.elapsedRealtime();
                if (createAt > 0 && createAt < bootTime) {
                    payloadJson.put(StringDecoder.decode(new byte[]{}, 229), TimeTracker.getInstance().getNow().getTime() - (bootTime - createAt));
                }
            }
            payloadJson.remove(TextDecoder.decode(new byte[]{}, 115));
            payloadJson.remove(TextDecoder.decode(new byte[]{}, 163));
            report.put(StringDecoder.decode(new byte[]{}, 162), payloadJson.optString(TextDecoder.decode(new byte[]{}, 6)));
            report.put(TextDecoder.decode(new byte[]{}, 217), payloadJson.optString(TextDecoder.decode(new byte[]{}, 249)));
            report.put(TextDecoder.decode(new byte[]{}, 235), payloadJson.optString(TextDecoder.decode(new byte[]{}, 32)));
            report.put(StringDecoder.decode(new byte[]{}, 32), payloadJson.optString(TextDecoder.decode(new byte[]{}, 159)));
            report.put(StringDecoder.decode(new byte[]{}, 42), payloadJson.optString(StringDecoder.decode(new byte[]{}, 87)));
            payloadJson.remove(StringDecoder.decode(new byte[]{}, 137));
            payloadJson.remove(TextDecoder.decode(new byte[]{}, 159));
            payloadJson.remove(TextDecoder.decode(new byte[]{}, 32));
            payloadJson.remove(TextDecoder.decode(new byte[]{}, 34));
            payloadJson.remove(TextDecoder.decode(new byte[]{}, 163));
        } catch (Throwable th) {
            th.printStackTrace();
            AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 1) + th);
        }
        return payloadJson;
    }

    public void recordEvent(final String eventName, final Map<String, Object> props) {
        ThreadPool.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject report = DeviceInfoReporter.getInstance().buildReport();
                    report.put(TextDecoder.decode(new byte[]{}, 107), DeviceInfo.getInstance().getChannel());
                    report.put(TextDecoder.decode(new byte[]{}, 254), DeviceInfo.getInstance().getDeviceName());
                    report.put(TextDecoder.decode(new byte[]{}, 207), TimeTracker.getInstance().getNow().getTime());
                    report.put(StringDecoder.decode(new byte[]{}, 240), TextDecoder.decode(new byte[]{}, 76));
                    props.put(StringDecoder.decode(new byte[]{}, 124), eventName);
                    report.getJSONArray(TextDecoder.decode(new byte[]{}, 36)).put(new JSONObject(props));
                    String jsonString = report.toString();
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 13), TextDecoder.decode(new byte[]{}, 190) + jsonString);
                    byte[] gzippedBytes = ConfigCache.getInstance().gzip(jsonString);
                    String configUrl = ConfigCache.getInstance().getStoredValue();
                    CacheRecord cacheRecord = HttpClientManager.getInstance().postBytes(configUrl, gzippedBytes);
                    String responseJson = cacheRecord.getUrl();
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 137), TextDecoder.decode(new byte[]{}, 237) + configUrl + StringDecoder.decode(new byte[]{}, 200) + responseJson);
                    if (TextDecoder.decode(new byte[]{}, 193).equals("" + cacheRecord.getLimit())) {
                        JSONObject respObj = new JSONObject(responseJson);
                        int statusCode = respObj.optInt(StringDecoder.decode(new byte[]{}, 240));
                        String statusMessage = respObj.optString(StringDecoder.decode(new byte[]{}, 222));
                        if (statusCode == 200) {
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 104), TextDecoder.decode(new byte[]{}, 85) + statusCode + TextDecoder.decode(new byte[]{}, 213) + statusMessage);
                            return;
                        }
                        DataCacheManager.getInstance().insertRecord(eventName, new JSONObject(props).toString());
                        AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 117) + statusCode + TextDecoder.decode(new byte[]{}, 80) + statusMessage);
                        return;
                    }
                    DataCacheManager.getInstance().insertRecord(eventName, new JSONObject(props).toString());
                    AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 51));
                } catch (Throwable th) {
                    th.printStackTrace();
                    AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 127), TextDecoder.decode(new byte[]{}, 234) + th);
                }
            }
        });
    }

    public void insertEntry(String record, String params) {
        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 18), TextDecoder.decode(new byte[]{}, 134) + record);
        if (this.secondaryHelper == null) {
            AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 225));
            return;
        }
        try {
            this.secondaryHelper.getWritableDatabase().execSQL(TextDecoder.decode(new byte[]{}, 204), new String[]{record, params});
        } catch (Throwable th) {
            th.printStackTrace();
            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 63), th.getMessage());
        }
    }
}
