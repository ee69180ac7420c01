/*
 * Sends analytics events and posts requests through static helpers that share two static fields.
 * reportKey, reportPair and report all pass through reportEvent, which copies the parameters into
 * an object map and hands them to EventTracker. sendRequest posts an empty body on a TaskExecutor
 * task and gives the callback either the response URL or an empty string. updateLevel keeps the
 * highest level seen and a start time set on its first rise. Each rise to level 1, 2 or 3 reports
 * a stage event with the device ABI, the connection status and the elapsed time.
 */
package app.stats;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.cache.model.CacheRecord;
import app.cache.model.HttpClientHelper;
import task.executor.TaskExecutor;
import app.util2.AppLog2;
import app.util2.PrefsUtil;
import app.util2.SessionTimer;

import com.strings.codec.util.StringDecoder;
import com.talmetec.bridge.EventTracker;
import com.device.info.DeviceInfoHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计上报实现
 */
public final class StatsReporter {
    private StatsReporter() {
    }
    
    /**
     * Because -1 is below every handled level, the first call with any target of 0 or more passes
     * the check. A target of 0 sets the level but sends nothing.
     */
    private static int level = -1;
    /**
     * Zero means the time is not set yet. updateLevel stores the clock time on the first rise and
     * never resets it.
     */
    private static long startTime = 0;
    
    /**
     * 发送网络请求（异步）
     */
    public static void sendRequest(final String url, final Callback2 callback) {
        String s1 = StringDecoder.decode(new byte[]{}, 82);
        AppLog2.logDebugStack(
                app.text.crypto.StringCipher.decode(new byte[]{}, 229), s1 + url
        );
        // The callback is called from inside the posted Runnable, on whichever thread TaskExecutor
        // runs it.
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                HttpClientHelper clientHelper = new HttpClientHelper();
                CacheRecord cacheRecord = clientHelper.postText(url, "");
                // Success means getLimit() is exactly 200. Any other value gives the callback an
                // empty string, so a failure looks the same as an empty URL.
                if (cacheRecord.getLimit() == 200) {
                    String s1 = StringDecoder.decode(new byte[]{}, 159);
                    AppLog2.logDebugStack(
                            StringDecoder.decode(new byte[]{}, 235),
                            s1 + cacheRecord.getUrl()
                    );
                    // The callback may be null. The request still runs and only the log is
                    // written.
                    if (callback != null) {
                        callback.onResult(cacheRecord.getUrl());
                    }
                } else {
                    if (callback != null) {
                        callback.onResult("");
                    }
                    AppLog2.logDebugStack(
                            StringDecoder.decode(new byte[]{}, 136),
                            app.text.crypto.StringCipher.decode(new byte[]{}, 255));
                }
            }
        });
    }
    
    /**
     * 上报统计事件
     */
    public static void reportEvent(String eventName, Map<String, String> params, boolean force) {
        // A null params map becomes an empty map, so the event is still reported.
        Map<String, Object> copyParams = new HashMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                copyParams.put(key, params.get(key));
            }
        }
        String s1 = app.text.crypto.StringCipher.decode(new byte[]{}, 115);
        AppLog2.logDebugStack(
                app.text.crypto.StringCipher.decode(new byte[]{}, 77), s1 + eventName);
        EventTracker.reportEventObjects(eventName, copyParams);
    }
    
    /**
     * 上报键值对
     */
    public static void reportPair(String key, String value) {
        // Builds a one-entry map whose key is also the event name, so reportPair("a","b") reports
        // event "a" with {a=b}.
        Map<String, String> params = new ArrayMap<>(1);
        params.put(key, value);
        StatsReporter.report(key, params);
    }
    
    /**
     * 上报事件（键值相同）
     */
    public static void reportKey(String event) {
        // For example, reportKey("x") reports event "x" with params {x=x}.
        reportPair(event, event);
    }
    
    /**
     * 上报事件（标准）
     */
    public static void report(String event, Map<String, String> params) {
        reportEvent(event, params, false);
    }
    
    /**
     * 更新统计等级，仅在等级升高时上报
     */
    public static void updateLevel(int targetLevel) {
        // An equal or lower target returns at once, so each level reports at most once and the
        // level never goes down.
        if (targetLevel <= level) {
            return;
        }
        level = targetLevel;
        // The time is set only on the first rise, so the first reported stage shows an elapsed
        // time near 0 and later stages count from it.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        
        // Levels other than 1, 2 or 3 leave event empty, so the level still updates but nothing is
        // reported.
        String event = "";
        switch (level) {
            case 1:
                event = app.text.crypto.StringCipher.decode(new byte[]{}, 234);
                break;
            case 2:
                event = StringDecoder.decode(new byte[]{}, 121);
                break;
            case 3:
                event = app.text.crypto.StringCipher.decode(new byte[]{}, 228);
                break;
        }
        
        if (event.length() > 0) {
            ArrayMap<String, String> params = new ArrayMap<>(1);
            
            // ABI
            String abi = Build.CPU_ABI;
            params.put(app.text.crypto.StringCipher.decode(new byte[]{}, 222), abi);
            
            String networkType = DeviceInfoHelper.getConnectionStatus();
            params.put(StringDecoder.decode(new byte[]{}, 212), networkType);
            
            // 耗时（上限 600000，负值记为 -1，其余取整到 100）
            long elapsed = System.currentTimeMillis() - startTime;
            String elapsedStr;
            
            // Worked values: 12345 ms becomes 12345/100*100 = "12300", 700000 becomes "600000",
            // and a negative result from a clock change becomes "-1".
            if (elapsed > 600000) {
                elapsedStr = "600000";
            } else if (elapsed < 0) {
                elapsedStr = "-1";
            } else {
                long interval = elapsed / 100 * 100;
                elapsedStr = String.valueOf(interval);
            }
            
            params.put(StringDecoder.decode(new byte[]{}, 103), elapsedStr);
            
            // When the stage event equals this decoded name, a second decoded event is sent first
            // with the same params.
            if (event.equals(app.text.crypto.StringCipher.decode(new byte[]{}, 243))) {
                report(StringDecoder.decode(new byte[]{}, 173), params);
            }
            
            report(event, params);
            
            // 仅上报一次，之后写入标记
            if (TextUtils.equals(event, app.text.crypto.StringCipher.decode(new byte[]{}, 7))) {
                // The extra event is sent only when the stored integer reads 0. The preference
                // write happens before that report and uses its own decoded key.
                int value = PrefsUtil.getInt2(StringDecoder.decode(new byte[]{}, 248), 0);
                if (value == 0) {
                    Map<String, String> loadParams = new HashMap<>();
                    // Time since install comes from SessionTimer, not from startTime, and is sent
                    // as a plain millisecond string.
                    String duration = SessionTimer.sharedInstance().millisSinceInstall() + "";
                    loadParams.put(StringDecoder.decode(new byte[]{}, 135), duration);
                    PrefsUtil.putInt2(app.text.crypto.StringCipher.decode(new byte[]{}, 176), 1);
                    report(app.text.crypto.StringCipher.decode(new byte[]{}, 105), loadParams);
                }
            }
        }
    }
    
    /**
     * 获取启动时间
     */
    public static long getStartTime() {
        // Returns 0 until updateLevel first accepts a higher level.
        return startTime;
    }
    
    /**
     * 回调接口
     */
    public interface Callback2 {
        void onResult(String url);
    }
}
