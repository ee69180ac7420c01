/*
 * Stores a String-keyed map of strings, numbers, booleans and string sets in a
 * java.util.Properties file and reads it back. save tags each key with a type prefix, can encrypt
 * keys and values with the constructor's codec, and writes a version entry. load reads that
 * version first and switches activeCodec through PreferenceService when the version differs. It
 * then decrypts each entry, strips the prefix with getType and parses the value back to its type.
 * A failed load deletes the file, reports the failure when a ReportService exists, and returns
 * null.
 */
package com.bytedance.sdk.component.cache.file;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.sdk.component.service.storage.CacheConfig;
import com.bytedance.sdk.component.storage.PreferenceService;
import com.bytedance.sdk.component.report.ReportService;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.cache.CacheReader;
import com.bytedance.sdk.component.cache.CacheWriter;
import com.bytedance.sdk.openadsdk.ats.AutoService;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.text.crypto.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PropertiesStore implements CacheReader, CacheWriter {

    /**
     * Used only by save, so files are always written with the codec given at construction.
     */
    private final CacheConfig defaultCodec;
    private final boolean encodeKeys;
    /**
     * Starts equal to defaultCodec and is replaced by applyVersion during load. A null value means
     * values are returned exactly as stored, without decryption.
     */
    private CacheConfig activeCodec;

    public PropertiesStore(CacheConfig codec, boolean encodeKeys) {
        this.defaultCodec = codec;
        this.activeCodec = codec;
        this.encodeKeys = encodeKeys;
    }

    // Splits a stored key into its type prefix and the original key.
    private Pair<String, String> getType(String key) {
        String[] kees;
        // String.split treats the separator as a regular expression. Only the first two parts are
        // kept, so text after a second separator is dropped. A key without the separator, or one
        // that splits into fewer than two parts, is returned whole with a default type.
        if (key.contains(StringDecoder.decode(new byte[]{}, 11))) {
            kees = key.split(StringDecoder.decode(new byte[]{}, 188));
            if (kees.length < 2) {
                return new Pair<>(com.text.strings.crypto.StringDecoder.decode(new byte[]{}, 48), key);
            } else {
                return new Pair<>(kees[0], kees[1]);
            }
        } else {
            return new Pair<>(com.text.strings.crypto.StringDecoder.decode(new byte[]{}, 48), key);
        }

    }

    private void applyVersion(String versionStr) {
        // Empty or non-numeric text leaves v at 0, which clears activeCodec.
        int v = 0;
        if (!TextUtils.isEmpty(versionStr)) {
            try {
                v = Integer.parseInt(versionStr);
            } catch (Throwable ignore) {}
        }

        if (v == 0) {
            this.activeCodec = null;
            return;
        }

        // If the file says "3" and activeCodec is already version 3, nothing changes. For "5", the
        // codec for version 5 is requested, and the current codec stays when the service or the
        // codec is missing.
        if (activeCodec != null && activeCodec.getVersion() == v) return;

        PreferenceService service = AutoService.get(PreferenceService.class);
        if (service == null) return;

        CacheConfig config = service.getCodec(v);
        if (config != null) {
            this.activeCodec = config;
        }
    }

    @Override
    public Map<String, Object> load(File file) {
        // A missing or unreadable file gives null, which differs from the empty map that a
        // readable but empty file produces.
        if (file == null || !file.exists()) {
            return null;
        }
        if (!file.canRead()) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 102),
                    StringDecoder.decode(new byte[]{}, 30) + file);
            return null;
        }

        FileReader fileReader = null;
        Properties properties = new Properties();
        try {
            fileReader = new FileReader(file);
            properties.load(fileReader);
            // The version is applied before the loop so that every value is decrypted with the
            // codec matching the file.
            Object versionObj = properties.get(StringDecoder.decode(new byte[]{}, 2));
            if (versionObj != null) {
                applyVersion(String.valueOf(versionObj));
            }
            Enumeration<?> propertyNames = properties.propertyNames();
            Map<String, Object> cache = new ConcurrentHashMap<>(properties.size());

            while (propertyNames.hasMoreElements()) {
                String key = (String) propertyNames.nextElement();
                String val = properties.getProperty(key);
                // Keys starting with a decoded prefix are skipped and never reach the returned
                // map.
                if (key != null && !key.startsWith(StringDecoder.decode(new byte[]{}, 61))) {
                    if (encodeKeys) {
                        key = activeCodec.decrypt(key);
                    }
                    if (activeCodec != null) {
                        val = activeCodec.decrypt(val);
                    }

                    Pair<String, String> pair = getType(key);
                    key = pair.second;
                    String type = pair.first;
                    // Any parse failure here, such as a non-numeric value under a numeric type,
                    // aborts the whole load and goes to the catch block.
                    if (type.equals(com.text.strings.crypto.StringDecoder.decode(new byte[]{}, 248))) {
                        cache.put(key, Integer.parseInt(val));
                    } else if (type.equals(StringDecoder.decode(new byte[]{}, 180))) {
                        cache.put(key, Long.parseLong(val));
                    } else if (type.equals(com.text.strings.crypto.StringDecoder.decode(new byte[]{}, 194))) {
                        cache.put(key, Float.parseFloat(val));
                    } else if (type.equals(StringDecoder.decode(new byte[]{}, 220))) {
                        cache.put(key, Boolean.parseBoolean(val));
                    } else if (type.equals(StringDecoder.decode(new byte[]{}, 96))) {
                        JSONArray jsonArray = new JSONArray(val);
                        // The capacity of length / 0.75 avoids rehashing at the default load
                        // factor; for example, 3 elements give a capacity of 4. LinkedHashSet
                        // keeps the array order.
                        Set<String> tempSet = new LinkedHashSet<String>((int)
                                (jsonArray.length() / 0.75));
                        for (int k = 0; k < jsonArray.length(); ++k) {
                            tempSet.add(jsonArray.optString(k));
                        }
                        cache.put(key, tempSet);
                    } else {
                        cache.put(key, val);
                    }
                }
            }
            // The reader is closed here on success; the finally block below only covers the
            // failure path.
            try {
                fileReader.close();
            } catch (Throwable ignore) {}
            return cache;
        } catch (Throwable throwable) {
            // The file could not be read or parsed: delete it and report the failure.
            try {
                // Deleting the file keeps an unparsable file from failing every later load. The
                // result of delete is included in both the report and the log.
                boolean deleted = file.delete();
                ReportService service = AutoService.get(ReportService.class);
                if (service != null) {
                    JSONObject info = new JSONObject();
                    try {
                        info.put(com.text.strings.crypto.StringDecoder.decode(new byte[]{}, 49),
                                file.getAbsolutePath());
                        info.put(StringDecoder.decode(new byte[]{}, 251), deleted);
                        info.put(com.text.strings.crypto.StringDecoder.decode(new byte[]{}, 201),
                                StringDecoder.decode(new byte[]{}, 176));
                        info.put(com.text.strings.crypto.StringDecoder.decode(new byte[]{}, 64),
                                StringDecoder.decode(new byte[]{}, 139));
                    } catch (JSONException ignore) {}

                    service.report(StringDecoder.decode(new byte[]{}, 192), info, throwable);
                }
                Logger2.log(com.text.strings.crypto.StringDecoder.decode(new byte[]{}, 170),
                        StringDecoder.decode(new byte[]{}, 208) + deleted +
                        com.text.strings.crypto.StringDecoder.decode(new byte[]{}, 152) +
                        file.getAbsolutePath(), throwable);
            } finally {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (Throwable throwable1) {}
                }
            }
        }
        return null;
    }

    @Override
    public void save(Map<String, Object> map, File file) throws IOException {
        // A null file does nothing. A null map still produces a file that holds only the version
        // entry.
        if (file == null) {
            return;
        }
        if (map == null) {
            //空map
            map = new HashMap<>();
        }

        // Parent directories are created before the file so that the FileWriter below can open it.
        file.getParentFile().mkdirs();

        try {
            // A failure here is ignored; the FileWriter below creates or truncates the file and
            // throws if it cannot.
            file.createNewFile();
        } catch (IOException ignore) {}
        Properties properties = new Properties();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object val = entry.getValue();
            if (key != null) {
                String valStr;
                // Prefix each key with its value type so that load can restore it.
                if (entry.getValue() instanceof Set) {
                    Set<String> originalSet = (Set) entry.getValue();
                    JSONArray jsonArray = new JSONArray();
                    for (String str : originalSet) {
                        jsonArray.put(str);
                    }
                    key = StringDecoder.decode(new byte[]{}, 153) + key;
                    val = jsonArray.toString();
                } else if (entry.getValue() instanceof Boolean) {
                    key = com.text.strings.crypto.StringDecoder.decode(new byte[]{}, 76) + key;
                } else if (entry.getValue() instanceof Integer) {
                    key = StringDecoder.decode(new byte[]{}, 235) + key;
                } else if (entry.getValue() instanceof Long) {
                    key = StringDecoder.decode(new byte[]{}, 50) + key;
                } else if (entry.getValue() instanceof Float) {
                    key = StringDecoder.decode(new byte[]{}, 165) + key;
                } else if (entry.getValue() instanceof Double) {
                    key = com.text.strings.crypto.StringDecoder.decode(new byte[]{}, 165) + key;
                } else {
                    key = StringDecoder.decode(new byte[]{}, 2) + key;
                }
                valStr = String.valueOf(val);

                // Keys are encrypted after the type prefix is added, so the prefix is hidden too
                // and load must decrypt before calling getType.
                if (this.encodeKeys) {
                    key = defaultCodec.encrypt(key);
                }

                if (defaultCodec != null) {
                    valStr = defaultCodec.encrypt(String.valueOf(valStr));
                }


                properties.put(key, valStr);
            }
        }

        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file);
            // The written version is the codec's version, or a decoded fallback when there is no
            // codec. load hands this entry to applyVersion.
            String version = defaultCodec != null ? String.valueOf(defaultCodec.getVersion()) :
                    StringDecoder.decode(new byte[]{}, 16);
            properties.put(com.text.strings.crypto.StringDecoder.decode(new byte[]{}, 197), version);
            // The whole file is rewritten, because FileWriter truncates it. Write errors reach the
            // caller as IOException, while errors on close are ignored.
            properties.store(fileWriter, null);
            fileWriter.flush();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (Exception ignore) {}
            }
        }
    }
}
