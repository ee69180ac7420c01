/*
 * Reads, writes and deletes small text files and stores JSON records on disk. parseConfig reads a
 * whole file through readFile, which calls readFileLines with no separator, and copies four
 * optional fields into a ConfigModel. saveJsonCache and writeLog both end in writeFile: the first
 * overwrites a named file in a cache directory with one JSON object, and the second appends a
 * timestamped line. parseConfig turns any failure into null, the cache and log writers log and
 * drop I/O errors, and the lower-level readers and writers throw.
 */
package com.bytedance.device.info;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.device.info2.ConfigModel;
import com.bytedance.sdk.component.utils.Logger2;
import com.strings.codec.support.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import textcodec.obfuscation.runtime.keyed.bytes.KeyedStringDecoder;

public class FileUtils {
    /**
     * Missing keys take the opt defaults: an empty string for the two string fields, null for the
     * object field and false for the flag. Any failure while reading or parsing returns null
     * rather than a partly filled model.
     */
    public static ConfigModel parseConfig(String pathCfg) {
        try {
            String datas = FileUtils.readFile(pathCfg);
            JSONObject cfg = new JSONObject(datas);
            ConfigModel configModel = new ConfigModel();
            configModel.setDataString(cfg.optString(StringDecoder.decode(new byte[]{}, 22)));
            configModel.setDataObject(cfg.optJSONObject(StringDecoder.decode(new byte[]{}, 148)));
            configModel.setTag(cfg.optString(KeyedStringDecoder.decode(new byte[]{}, 42)));
            configModel.setEnabled(cfg.optBoolean(StringDecoder.decode(new byte[]{}, 53), false));
            return configModel;
        } catch (Throwable ex) {
        }
        return null;
    }

    public static String readFile(String path) throws IOException {
        return readFileLines(path, null);
    }

    /**
     * The boolean is passed to FileOutputStream as its append flag, so true adds to the end and
     * false truncates first. Null or empty content returns before any directory or file is
     * created.
     */
    public static void writeFile(@NonNull File file, @NonNull String content, boolean width) throws IOException {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        //noinspection ResultOfMethodCallIgnored
        file.getParentFile().mkdirs();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, width);
            fileOutputStream.write(content.getBytes());
            fileOutputStream.flush();
        } finally {
            IoUtils.closeQuietly(fileOutputStream);
        }
    }

    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    public static boolean deleteFile(File path) {
        if (path.exists()) {
            return path.delete();
        }
        return false;
    }

    /**
     * readLine strips line terminators, and join is appended after every line including the last.
     * For example, lines "a" and "b" give "a\nb\n" with join "\n" and "ab" with a null join. An
     * empty path returns null without touching the file system, and a missing file makes
     * FileReader throw.
     */
    public static String readFileLines(String pathCfg, String join) throws IOException {
        if (TextUtils.isEmpty(pathCfg)) {
            return null;
        }
        File cfg = new File(pathCfg);
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(cfg));
            String text;
            while ((text = reader.readLine()) != null) {
                stringBuilder.append(text);
                if (join != null) {
                    stringBuilder.append(join);
                }
            }
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return stringBuilder.toString();
    }

    public static String saveJsonCache(File cache, String fileName, String state,
                                       JSONObject data, boolean isSuccess) {
        return saveJsonCache(cache, fileName, state, data, null, isSuccess);
    }

    /**
     * A null msg is stored as "", and org.json leaves out the data key when data is null. Errors
     * are logged and swallowed, and the path is returned either way, so a returned path does not
     * prove the file was written.
     */
    public static String saveJsonCache(File cache, String fileName, String state,
                                       JSONObject data, String msg, boolean isSuccess) {
        if (!cache.exists()) {
            cache.mkdirs();
        }
        File cacheFile = new File(cache, fileName);
        JSONObject content = new JSONObject();
        try {
            content.put(StringDecoder.decode(new byte[]{}, 174), state);
            content.put(KeyedStringDecoder.decode(new byte[]{}, 10), data);
            content.put(KeyedStringDecoder.decode(new byte[]{}, 226), msg == null ? "" : msg);
            content.put(StringDecoder.decode(new byte[]{}, 61), isSuccess);
            writeFile(cacheFile, content.toString(), false);
        } catch (JSONException ex) {
            Logger2.logError(ex);
        } catch (IOException ex) {
            Logger2.logError(ex);
        }

        return cacheFile.getAbsolutePath();
    }

    public static void writeLog(Context context, String tag, String msg) {
        try {
            // The line holds a millisecond timestamp, then the tag and msg, with decoded
            // separators and decoded fallbacks for a null tag or msg. It is appended to the file,
            // and only IOException is caught.
            String logTxt = new StringBuilder().append(System.currentTimeMillis()).append(StringDecoder.decode(new byte[]{}, 244)).append(tag == null ? KeyedStringDecoder.decode(new byte[]{}, 33) : tag).append(StringDecoder.decode(new byte[]{}, 51)).append(msg == null ? KeyedStringDecoder.decode(new byte[]{}, 4) : msg).append(StringDecoder.decode(new byte[]{}, 71)).toString();
            File cacheFile = CacheDirs.getCacheFile(context);
            writeFile(cacheFile, logTxt, true);
        } catch (IOException e) {
            Logger2.logError(e);
        }
    }
}
