/*
 * Grades the device by total memory and highest CPU clock, stores the grades and a timestamp in a
 * named key-value store, reports them, and separately asks a server for a sampling value that it
 * stores and reports. checkUpdate is the entry point: each branch runs only when its settings flag
 * is on and its stored timestamp is missing or at least CYCLE_TIME old. The hardware readers fall
 * back through several system files and return a negative value when nothing can be read, which
 * the grading turns into memory or CPU level 0 and so device level 2. All work runs on the calling
 * thread, including a blocking network request.
 */
package com.bytedance.sdk.openadsdk.core.yq.device;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.stringcodec.runtime.text.StringDecoder;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.cache.UrlRequest;
import com.bytedance.sdk.component.utils.StringCodec;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.AtsStore;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.config.AdConfigStore;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.core.plugin3.CountStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import textcodec.runtime.decode.bytes.strings.ByteStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备硬件分级工具类。
 * <p>
 * 提供：
 * <ul>
 *     <li>根据总内存将设备分为 0-4 五个等级（{@link #getMemoryLevel}）</li>
 *     <li>根据最大 CPU 频率分为四级（{@link #getCpuLevel}）</li>
 *     <li>周期性请求服务端并上报返回结果（{@link #fetchAndReport}）</li>
 *     <li>生成、保存并上报设备等级 2/1/0/-1000（{@link #reportDeviceLevel}）</li>
 * </ul>
 */
public class DeviceLevelReporter implements CountStore {
    /*缓存数据的过期间隔（180 天）*/
    private static final long CYCLE_TIME = 1000L * 60 * 60 * 24 * 30 * 6;

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built object.
     */
    private static volatile com.bytedance.sdk.openadsdk.core.yq.device.DeviceLevelReporter instance;

    /**
     * 获得单例对象
     */
    public static DeviceLevelReporter getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (DeviceLevelReporter.class) {
                if (instance == null) {
                    instance = new DeviceLevelReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Divides the highest raw frequency by 1000 and buckets it at 1600, 2000 and 2500. Example:
     * 2,400,000 gives 2400, which is above 2000 and at most 2500, so level 2. A failed read of -1
     * becomes 0 after integer division and lands in level 0.
     */
    private static int getCpuLevel() {
        int maxFreq = getMaxCpuFreq() / 1000;
        if (maxFreq <= 1600) {
            return 0;
        } else if (maxFreq <= 2000) {
            return 1;
        } else if (maxFreq <= 2500) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Sends one blocking request whose query carries an encoded JSON with the device model. On a
     * success response whose status field is 200 it stores the current time and the sampling value
     * and reports the sampling value. A non-200 status stores a fixed marker instead, and a null
     * or failed response stores and reports nothing. Any exception, including an unparsable body,
     * is logged and reported as -1.
     */
    private void fetchAndReport() {
        try {
            UrlRequest c = NetworkFactory.getInstance().getClient().newRequest();
            JSONObject device = new JSONObject();
            device.put(ByteStringDecoder.decode(new byte[]{}, 73), ByteStringDecoder.decode(new byte[]{}, 201));
            device.put(ByteStringDecoder.decode(new byte[]{}, 138), Build.MODEL);
            // The device JSON is encoded with StringCodec before it goes into a query parameter,
            // and Uri.Builder then percent-escapes it.
            String url = Uri.parse(SystemUtils.getUrlWithUserAgent(ByteStringDecoder.decode(new byte[]{}, 86)))
                    .buildUpon()
                    .appendQueryParameter(ByteStringDecoder.decode(new byte[]{}, 133), ByteStringDecoder.decode(new byte[]{}, 225))
                    .appendQueryParameter(StringDecoder.decode(new byte[]{}, 253), StringCodec.encode(device.toString()))
                    .toString();
            c.setUrl(url);
            NetResponse response = c.execute();
            if (response != null && response.isSuccess()) {
                JSONObject retJson = new JSONObject(response.getBody());
                if (retJson.optInt(ByteStringDecoder.decode(new byte[]{}, 138)) == 200) {
                    // optDouble yields NaN when the field is missing. The string "NaN" is still
                    // stored, but JSONObject.put rejects non-finite numbers, so the outer catch
                    // then reports -1.
                    double sampling = retJson.optDouble(StringDecoder.decode(new byte[]{}, 23));
                    putValue(ByteStringDecoder.decode(new byte[]{}, 78), String.valueOf(System.currentTimeMillis()));
                    putValue(StringDecoder.decode(new byte[]{}, 16), String.valueOf(sampling));
                    /*上报返回的数值*/
                    JSONObject jDevInfo = new JSONObject();
                    jDevInfo.put(StringDecoder.decode(new byte[]{}, 189), sampling);
                    EventReporter.getInstance().reportLogJson(jDevInfo);
                } else {
                    putValue(ByteStringDecoder.decode(new byte[]{}, 63), StringDecoder.decode(new byte[]{}, 9));
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
            JSONObject jObj = new JSONObject();
            try {
                jObj.put(StringDecoder.decode(new byte[]{}, 104), -1);
                EventReporter.getInstance().reportLogJson(jObj);
            } catch (JSONException jsonException) {
                Logger2.error(jsonException);
            }
        }
    }

    /**
     * 获得最大CPU频率信息
     */
    public static int getMaxCpuFreq() {
        // Reads a file for each core counted by getCpuCoreCount and keeps the largest leading
        // integer. If none is readable, it falls back to a labelled number in another file, scaled
        // by 1000 so that both sources share units.
        int result = -1;
        FileInputStream fis = null;
        try {
            int i = 0;
            // getCpuCoreCount is evaluated again on every iteration; when it returns -1 the loop
            // body never runs and only the fallback is tried.
            for (i = 0; i < getCpuCoreCount(); i++) {
                String path = StringDecoder.decode(new byte[]{}, 117) + i + ByteStringDecoder.decode(new byte[]{}, 106);
                File file = new File(path);
                if (file.exists() && file.canRead()) {
                    byte[] buffer = new byte[128];
                    fis = new FileInputStream(file);
                    try {
                        fis.read(buffer);
                        int offset = 0;
                        // Find the first non-digit character.
                        while (Character.isDigit(buffer[offset]) && offset < buffer.length) {
                            ++offset;
                        }
                        Integer val = Integer.parseInt(new String(buffer, 0, offset));
                        if (val > result) {
                            result = val;
                        }
                    } catch (NumberFormatException ignored) {
                        //cpu的频率获取不到，就取得负数作为非法值
                    } finally {
                        fis.close();
                    }
                }
            }
            // Example: if the fallback label is absent, findNumberAfterLine gives -1, and times
            // 1000 that is -1000, which is not above -1, so the result stays -1.
            if (result == -1) {
                fis = new FileInputStream(StringDecoder.decode(new byte[]{}, 91));
                try {
                    int freqBound = findNumberAfterLine(ByteStringDecoder.decode(new byte[]{}, 22), fis);
                    freqBound *= 1000;
                    if (freqBound > result) {
                        result = freqBound;
                    }
                } finally {
                    fis.close();
                }
            }
        } catch (IOException e) {
            // Any IOException, including a missing fallback file, discards the values already
            // found and returns -1.
            result = -1;
        }
        return result;
    }

    /**
     * 返回CPU核数。
     */
    public static int getCpuCoreCount() {
        // API 10 及以下按单核处理
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            return 1;
        }
        int cores;
        try {
            // Tries two single-line files through readIntFromFile, then counts matching directory
            // entries; a null from listFiles surfaces as the NullPointerException caught below,
            // giving -1.
            cores = readIntFromFile(StringDecoder.decode(new byte[]{}, 56));
            if (cores == -1) {
                cores = readIntFromFile(ByteStringDecoder.decode(new byte[]{}, 177));
            }
            if (cores == -1) {
                cores = new File(ByteStringDecoder.decode(new byte[]{}, 187)).listFiles(cpuFileFilter).length;
            }
        } catch (SecurityException e) {
            cores = -1;
        } catch (NullPointerException e) {
            cores = -1;
        }
        return cores;
    }

    /**
     * 统计核心数用的文件过滤器
     */
    private static final FileFilter cpuFileFilter = new FileFilter() {
        // The digit check starts at index 3 whatever the prefix length, and a name that matches
        // the prefix with nothing after index 2 is accepted.
        @Override
        public boolean accept(File pathname) {
            //名称以固定前缀开头，其后从第 4 个字符起须全为数字
            String path = pathname.getName();
            if (path.startsWith(StringDecoder.decode(new byte[]{}, 142))) {
                for (int i = 3; i < path.length(); i++) {
                    if (!Character.isDigit(path.charAt(i))) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };

    /**
     * 根据内存与 CPU 等级计算设备等级，保存并上报。
     *
     * @return 2、1、0 或 -1000
     */
    private int reportDeviceLevel() {
        // memLevel is always 0 to 4 and cpuLevel 0 to 3, from the helpers below.
        int memLevel = getMemoryLevel(AppContext.getContext());
        int cpuLevel = getCpuLevel();
        /*设备分级标准*/
        int level;
        // Tests run in order, so a weak memory or CPU grade wins first. Example: memLevel 4 with
        // cpuLevel 2 fails the first three tests and gives 0; memLevel 4 with cpuLevel 1 gives 1;
        // memLevel 2 with cpuLevel 0 already gives 2 on the first test.
        if (memLevel == 0 || memLevel == 1 || cpuLevel == 0)
            level = 2;
        else if (memLevel == 2 && cpuLevel > 0)
            level = 1;
        else if (memLevel > 2 && cpuLevel <= 1)
            level = 1;
        else if (memLevel > 2)
            level = 0;
        else
            level = -1000;
        // Both grades and the current time are stored before the report is sent.
        putValue(StringDecoder.decode(new byte[]{}, 249), String.valueOf(memLevel));
        putValue(ByteStringDecoder.decode(new byte[]{}, 154), String.valueOf(cpuLevel));
        putValue(ByteStringDecoder.decode(new byte[]{}, 249), String.valueOf(System.currentTimeMillis()));
        JSONObject jObj = new JSONObject();
        // A JSON failure is only logged; the partly filled object is still reported and the level
        // is still saved.
        try {
            jObj.put(StringDecoder.decode(new byte[]{}, 219), memLevel);
            jObj.put(StringDecoder.decode(new byte[]{}, 107), cpuLevel);
            jObj.put(ByteStringDecoder.decode(new byte[]{}, 62), level);
        } catch (JSONException e) {
            Logger2.error(e);
        }
        EventReporter.getInstance().reportJsonDefault(jObj);
        saveLevel(level);
        return level;
    }

    /**
     * 返回设备总内存（按字节计算）
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static long getTotalMemory(Context context) {
        // 通过 ActivityManager、 读取内存总数
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // totalMem is already in bytes, so no scaling is needed on this path.
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 52));
            activityManager.getMemoryInfo(info);
            return info.totalMem;
        } else {
            //尝试从系统文件读取
            long memKb = -1;
            // Older releases read a kB value from a labelled line and multiply it by 1024. A
            // missing label gives -1 times 1024, which is -1024, and an unopenable file returns
            // -1; either negative value maps to memory level 0.
            try {
                FileInputStream fis = new FileInputStream(StringDecoder.decode(new byte[]{}, 214));
                try {
                    memKb = findNumberAfterLine(ByteStringDecoder.decode(new byte[]{}, 169), fis);
                    memKb *= 1024;
                } finally {
                    fis.close();
                }
            } catch (IOException ex) {
                Logger2.error(ex);
            }
            return memKb;
        }
    }

    /**
     * <p>
     * 检查缓存中的数据是否过期，过期时间为 180 天。
     */
    public void checkUpdate() {
        /* 设备分级计算 */
        if (AppContext.getSettings().isDeviceLevelEnabled())
            if (isLevelExpired()) {
                reportDeviceLevel();
            }
        /* 请求服务端并上报 */
        if (AppContext.getSettings().isDeviceInfoEnabled())
            if (isCpuInfoExpired()) {
                // fetchAndReport blocks on the network, so checkUpdate holds its caller until the
                // request ends.
                fetchAndReport();
            }
    }

    /**
     * A missing value means the info was never fetched and counts as expired. A stored value that
     * is not a number makes parseLong throw to the caller.
     */
    public boolean isCpuInfoExpired() {
        String last = getValue(StringDecoder.decode(new byte[]{}, 234));
        if (last.isEmpty())
            return true;
        return System.currentTimeMillis() - Long.parseLong(last) >= CYCLE_TIME;
    }

    /**
     * If the clock has been set back, the difference is negative and the stored data counts as
     * fresh.
     */
    public boolean isLevelExpired() {
        /*本地没有数据上时, 直接进行上报数据*/
        String localCpuTime = getValue(ByteStringDecoder.decode(new byte[]{}, 180));
        if (localCpuTime.isEmpty())
            return true;
        return System.currentTimeMillis() - Long.parseLong(localCpuTime) >= CYCLE_TIME;
    }

    /**
     * Reads only the first line and closes both streams through try-with-resources. An unreadable
     * file gives -1, and an empty file gives a null line that parseLevelLine also maps to -1.
     */
    private static int readIntFromFile(String path) {
        try (InputStream is = new FileInputStream(path);
             BufferedReader buf = new BufferedReader(new InputStreamReader(is))) {
            String line = buf.readLine();
            return parseLevelLine(line);
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * Scans a single read of at most 1024 bytes, so a label past that point is not found. Each
     * line start, at offset 0 or just after a newline, is compared byte by byte with the label,
     * and on a full match parsing starts at the label's last byte. Example: label "X:" and line
     * "X:  512 kB" yield 512. End of stream gives len -1, which skips the loop and returns -1.
     */
    private static int findNumberAfterLine(String line, FileInputStream fis) {
        byte[] bytes = new byte[1024];
        try {
            int len = fis.read(bytes);
            for (int i = 0; i < len; i++) {
                if (bytes[i] == '\n' || i == 0) {
                    if (bytes[i] == '\n') {
                        i++;
                    }
                    for (int j = i; j < len; j++) {
                        int loc = j - i;
                        if (bytes[j] == line.charAt(loc)) {
                            if (loc == line.length() - 1) {
                                return parseLeadingNumber(bytes, j);
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        } catch (IOException | NumberFormatException e) {
            // A number too large for int throws NumberFormatException in parseLeadingNumber and
            // also ends here as -1.
            Logger2.error(e);
        }
        return -1;
    }

    /**
     * <p>
     * 获取设备内存级别。
     *
     * <ul>
     *     <li>0       &lt;=2000MB</li>
     *     <li>1       &lt;=3000MB</li>
     *     <li>2       &lt;=4000MB</li>
     *     <li>3       &lt;=6000MB</li>
     *     <li>4       &gt;6000MB</li>
     * </ul>
     *
     * @param context Context
     * @return 等级
     */
    private static int getMemoryLevel(Context context) {
        // Two divisions turn bytes into MiB. Example: 3 GiB is 3072, above 3000 and at most 4000,
        // so level 2; a negative failure value lands in level 0.
        long mem = getTotalMemory(context) / 1024 / 1024;
        if (mem <= 2000) {
            return 0;
        } else if (mem <= 3000) {
            return 1;
        } else if (mem <= 4000) {
            return 2;
        } else if (mem <= 6000) {
            return 3;
        } else {
            return 4;
        }
    }

    private static int parseLevelLine(String line) {
        // The line must match the decoded pattern; the text from its third character on is parsed
        // and 1 is added, so a remainder of "7" gives 8.
        if (line != null && line.matches(StringDecoder.decode(new byte[]{}, 125))) {
            int level = Integer.valueOf(line.substring(2));
            return level + 1;
        } else {
            return -1;
        }
    }

    private static int parseLeadingNumber(byte[] bytes, int start) {
        // Skips non-digits up to the end of the line or buffer, then parses the first run of
        // digits. The four-argument String constructor maps each byte straight to a char. With no
        // digit before a newline, the result is -1.
        while (start < bytes.length && bytes[start] != '\n') {
            if (Character.isDigit(bytes[start])) {
                int end = start + 1;
                while (end < bytes.length && Character.isDigit(bytes[end])) {
                    end++;
                }
                return Integer.parseInt(new String(bytes, 0, start, end - start));
            }
            start++;
        }
        return -1;
    }

    @Override
    public String getStoreName() {
        // Every read and write in this class goes to the AtsStore with this name.
        return ByteStringDecoder.decode(new byte[]{}, 179);
    }

    @Override
    public String getValue(String key) {
        // Absent keys come back as "", which the expiry checks read as never stored.
        return AtsStore.getStore(getStoreName()).getString(key, "");
    }

    @Override
    public void putValue(String key, String value) {
        AtsStore.getStore(getStoreName()).putString(key, value);
    }

    /*保存设备运行级别*/
    private void saveLevel(int level) {
        // Stored as text, and the int is also passed to AdConfigStore.setPolicy.
        putValue(StringDecoder.decode(new byte[]{}, 238), String.valueOf(level));
        /*同步到配置*/
        AdConfigStore.getInstance().setPolicy(level);
    }
}
