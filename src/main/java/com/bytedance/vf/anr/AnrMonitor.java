/*
 * Detects and reports ANRs for this application. startWatching2 picks a trigger once, a
 * TraceFileObserver below API 21 or an AnrPoller from 21 on, and each trigger calls reportAnr with
 * a code (200 when a trace file is available), a trace path and a wait value. reportAnr needs an
 * error message for this process and CrashFilter approval, prefers a main-thread block parsed from
 * the trace file over a live stack snapshot, then uploads the assembled payload. lastAnrTime,
 * persisted in SharedPreferences, drops traces close in time to the last one parsed.
 */
package com.bytedance.vf.anr;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import app.text.crypto.strings.runtime.TextDecoder;
import com.bytedance.vf.core.AppConfig;
import com.bytedance.vf.core.CrashFilter;
import com.bytedance.vf.core.SdkContext;
import com.bytedance.telemetry.collect.collector.CollectorManager;
import com.bytedance.device.info2.ReportPayload;
import com.bytedance.vf.net.UploadClient;
import com.bytedance.device.info.ErrorLog;
import com.bytedance.device.info.FileUtils;
import com.bytedance.device.info.IoUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.strings.codec.impl.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AnrMonitor {
    /**
     * Passed to AnrInfoCollector.buildMainThreadStackJson on every report; the static block sets
     * it to true.
     */
    public static volatile boolean enabled;
    private final Context appContext;
    /**
     * Epoch millis of the last trace accepted by parseTraceFile, 0 when none; volatile so a value
     * written during one report is seen by the next.
     */
    private volatile long lastAnrTime;
    private final SharedPreferences prefs;
    private AnrPoller poller;
    private volatile boolean started = false;
    private TraceFileObserver traceObserver;

    static {
        enabled = true;
    }

    /**
     * Only an Application context is accepted, because it is kept for the monitor's lifetime and
     * used for the package name and error-state lookups; null or any other context throws
     * IllegalArgumentException.
     */
    public AnrMonitor(Context context) {
        if (context == null || !(context instanceof Application)) {
            throw new IllegalArgumentException(TextDecoder.decode(new byte[0], 231));
        }
        this.appContext = context;
        this.prefs = PluginPaths.getSharedPreferences(context, StringDecoder.decode(new byte[0], 13), 0);
        this.lastAnrTime = this.prefs.getLong(TextDecoder.decode(new byte[0], 221), 0L);
    }

    public void startWatching2() {
        if (this.started) {
            return;
        }
        // Mask 8 is FileObserver.CLOSE_WRITE; from API 21 the AnrPoller schedules itself in its
        // constructor, so no start call follows.
        if (Build.VERSION.SDK_INT < 21) {
            TraceFileObserver traceFileObserver = new TraceFileObserver(this, TextDecoder.decode(new byte[0], 17), 8);
            this.traceObserver = traceFileObserver;
            traceFileObserver.startWatching();
        } else {
            this.poller = new AnrPoller(this);
        }
        this.started = true;
    }

    /**
     * Returns true once the CrashFilter accepts, even if no JSON was built or the upload threw. It
     * returns false when there is no error message for this process, or when the filter is
     * missing, throws or refuses. Here i is the trigger code, str the trace path and i2 the wait
     * passed to getAnrMessage; AnrPoller stops polling after true.
     */
    public boolean reportAnr(int i, String str, int i2) {
        JSONObject jSONObject;
        try {
            // The live stack is taken before getAnrMessage, which may wait; a failure only logs
            // and leaves the fallback null.
            jSONObject = AnrInfoCollector.buildMainThreadStackJson(enabled);
        } catch (Throwable th) {
            Logger2.log(th);
            jSONObject = null;
        }
        String anrMessage = AnrInfoCollector.getAnrMessage(this.appContext, i2);
        if (TextUtils.isEmpty(anrMessage)) {
            return false;
        }
        boolean shouldReport;
        try {
            CrashFilter crashFilter = SdkContext.getParams().getCrashFilter();
            if (crashFilter == null) {
                return false;
            }
            shouldReport = crashFilter.accept();
        } catch (Throwable th) {
            return false;
        }
        if (shouldReport) {
            // The parsed block replaces the snapshot only when parsing gave a non-empty object; a
            // trace inside the time window, for example, gives null and the snapshot is kept.
            if (i == 200) {
                JSONObject traceJson = parseTraceFile(str, android.os.Process.myPid(), this.appContext.getPackageName());
                if (traceJson != null && traceJson.length() > 0) {
                    jSONObject = traceJson;
                }
            }
            if (jSONObject != null && jSONObject.length() > 0) {
                try {
                    jSONObject.put(TextDecoder.decode(new byte[0], 162), android.os.Process.myPid());
                    jSONObject.put(StringDecoder.decode(new byte[0], 242), this.appContext.getPackageName());
                    jSONObject.put(StringDecoder.decode(new byte[0], 145), 0);
                    // The stack JSON travels as a string in a fresh payload with the error message
                    // and three current-time stamps, and CollectorManager assembles it for the ANR
                    // type before upload.
                    ReportPayload payload = new ReportPayload(new JSONObject());
                    payload.put(StringDecoder.decode(new byte[0], 212), jSONObject.toString());
                    payload.put(TextDecoder.decode(new byte[0], 94), Integer.valueOf(1));
                    payload.put(StringDecoder.decode(new byte[0], 62), Long.valueOf(System.currentTimeMillis()));
                    payload.put(StringDecoder.decode(new byte[0], 216), TextDecoder.decode(new byte[0], 17));
                    payload.put(StringDecoder.decode(new byte[0], 57), Long.valueOf(System.currentTimeMillis()));
                    payload.put(StringDecoder.decode(new byte[0], 179), Long.valueOf(System.currentTimeMillis()));
                    payload.put(StringDecoder.decode(new byte[0], 144), anrMessage);
                    CollectorManager collectorManager = CollectorManager.getInstance();
                    AppConfig anrType = AppConfig.ANR;
                    ReportPayload assembled = collectorManager.assemble(anrType, payload);
                    FileUtils.writeLog(this.appContext, anrType.getName(), null);
                    UploadClient.getInstance().upload(assembled.getJson());
                    notifyReported(anrMessage);
                } catch (Throwable th) {
                    ErrorLog.logError(th);
                }
            }
            return true;
        }
        return false;
    }

    private static void notifyReported(String str) {
        for (Object callback : SdkContext.getParams().getCrashCallbacks()) {
            AppConfig anrType = AppConfig.ANR;
        }
    }

    /**
     * Returns this process's main-thread stack block from a trace file, or null. It takes the
     * first header line (field 2 a pid, fields 4 and 5 a date and time), then a process-name line,
     * and both must match i and str2. It then walks thread-header lines until an end marker or end
     * of file and keeps the first thread with a parsed number, a non-empty block and the expected
     * name. Exceptions are logged and give null; other Throwables are rethrown unchanged.
     */
    public JSONObject parseTraceFile(String str, int i, String str2) {
        try {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            File file = new File(str);
            if (!file.exists() || !file.canRead()) {
                return null;
            }
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                Pattern compile = Pattern.compile(StringDecoder.decode(new byte[0], 217));
                Pattern compile2 = Pattern.compile(StringDecoder.decode(new byte[0], 21));
                Pattern compile3 = Pattern.compile(StringDecoder.decode(new byte[0], 107));
                Pattern compile4 = Pattern.compile(StringDecoder.decode(new byte[0], 43));
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TextDecoder.decode(new byte[0], 49), Locale.US);
                Object[] readUntilMatch = readUntilMatch(bufferedReader, compile);
                if (readUntilMatch == null) {
                    IoUtils.closeQuietly(bufferedReader);
                    return null;
                }
                // A header with too few fields or a non-numeric field throws here and ends in the
                // catch below with null.
                long parseLong = Long.parseLong(readUntilMatch[1].toString().split(TextDecoder.decode(new byte[0], 161))[2]);
                long time = simpleDateFormat.parse(readUntilMatch[1].toString().split(StringDecoder.decode(new byte[0], 15))[4] + TextDecoder.decode(new byte[0], 83) + readUntilMatch[1].toString().split(TextDecoder.decode(new byte[0], 44))[5]).getTime();
                Object[] readUntilMatch2 = readUntilMatch(bufferedReader, compile3);
                if (readUntilMatch2 == null) {
                    IoUtils.closeQuietly(bufferedReader);
                    return null;
                }
                String str3 = readUntilMatch2[1].toString().split(StringDecoder.decode(new byte[0], 40))[2];
                if (parseLong == i && str3.equalsIgnoreCase(str2)) {
                    // Example: with lastAnrTime 100000, a trace stamped 110000 lies 10000 ms away
                    // and is dropped, while one stamped 125000 lies 25000 ms away and is kept; 0
                    // means nothing was recorded yet.
                    long j = this.lastAnrTime;
                    // Skip a trace that lies within 20 s of the last reported one
                    if (!(j == 0 || Math.abs(j - time) >= 20000)) {
                        IoUtils.closeQuietly(bufferedReader);
                        return null;
                    }
                    // The time is recorded and persisted before any main-thread block is found, so
                    // a trace that later yields null still starts a new window.
                    this.lastAnrTime = time;
                    SharedPreferences sharedPreferences = this.prefs;
                    if (sharedPreferences != null) {
                        sharedPreferences.edit().putLong(StringDecoder.decode(new byte[0], 252), this.lastAnrTime).apply();
                    }
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put(TextDecoder.decode(new byte[0], 44), time);
                    boolean z = false;
                    while (true) {
                        Object[] readUntilMatch3 = readUntilMatch(bufferedReader, compile2, compile4);
                        // compile2 is tried before compile4, so a line matching both ends the
                        // scan.
                        if (readUntilMatch3 == null || readUntilMatch3[0] != compile4) {
                            break;
                        }
                        int i2 = -1;
                        String str4 = "";
                        Matcher matcher = Pattern.compile(TextDecoder.decode(new byte[0], 79)).matcher(readUntilMatch3[1].toString());
                        if (matcher.find()) {
                            // The first and last characters of the match are dropped; a
                            // six-character match leaves the inner four as the thread name.
                            str4 = matcher.group().substring(1, matcher.group().length() - 1);
                        }
                        Matcher matcher2 = Pattern.compile(StringDecoder.decode(new byte[0], 232)).matcher(readUntilMatch3[1].toString());
                        if (matcher2.find()) {
                            String group = matcher2.group();
                            // A non-numeric remainder after the separator throws, and the whole
                            // parse then returns null.
                            i2 = Integer.parseInt(group.substring(group.indexOf(StringDecoder.decode(new byte[0], 192)) + 1));
                        }
                        // The block is read for every header, which moves the reader past that
                        // thread's lines before the next search.
                        String readBlock = readBlock(bufferedReader);
                        if (i2 != -1 && !TextUtils.isEmpty(str4) && !TextUtils.isEmpty(readBlock) && str4.equalsIgnoreCase(StringDecoder.decode(new byte[0], 204))) {
                            jSONObject.put(StringDecoder.decode(new byte[0], 240), readBlock);
                            z = true;
                            break;
                        }
                    }
                    if (!z) {
                        IoUtils.closeQuietly(bufferedReader);
                        return null;
                    }
                    jSONObject.put(StringDecoder.decode(new byte[0], 55), 1);
                    IoUtils.closeQuietly(bufferedReader);
                    return jSONObject;
                }
                IoUtils.closeQuietly(bufferedReader);
                return null;
            } catch (Exception e) {
                try {
                    Logger2.log(e);
                } catch (Throwable th) {
                    IoUtils.closeQuietly(bufferedReader);
                    throw th;
                }
                IoUtils.closeQuietly(bufferedReader);
                return null;
            } catch (Throwable th) {
                IoUtils.closeQuietly(bufferedReader);
                throw th;
            }
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    /**
     * Returns {pattern, line} for the first line that some pattern matches in full, trying
     * patterns in argument order; lines before it are consumed. It returns null at end of file,
     * for a null reader or an empty pattern list, and on any read error, which is swallowed.
     */
    private Object[] readUntilMatch(BufferedReader bufferedReader, Pattern... patternArr) throws IOException {
        if (bufferedReader == null || patternArr == null || patternArr.length <= 0) {
            return null;
        }
        try {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    return null;
                }
                for (Pattern pattern : patternArr) {
                    if (pattern.matcher(readLine).matches()) {
                        return new Object[]{pattern, readLine};
                    }
                }
            }
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Joins lines up to the first blank or whitespace-only line or end of file, appending a
     * separator after each; the blank line is consumed, and a blank first line yields an empty
     * string.
     */
    private String readBlock(BufferedReader bufferedReader) throws IOException {
        if (bufferedReader == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        while (true) {
            String readLine = bufferedReader.readLine();
            if (readLine == null || !(readLine.trim().length() > 0)) {
                break;
            }
            sb.append(readLine);
            sb.append(TextDecoder.decode(new byte[0], 241));
        }
        return sb.toString();
    }

    /**
     * The unchecked cast to T lets any Throwable leave unchanged without a throws clause; the
     * return type only lets call sites write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
