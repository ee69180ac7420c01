/*
 * Holds one plugin's metadata taken from a JSON object, together with its directory and file list,
 * and decides whether the plugin is usable. parse copies the version, name, signature and an extra
 * object of expected per-file hashes from the JSON. isValid first requires the plugin manager's
 * config map to hold a matching entry for this name, then requires the files on disk to match
 * extra exactly. getVersion turns the version text into an int, giving -1 when it is missing or
 * not a number.
 */
package com.bytedance.pangle.plugin;

import android.text.TextUtils;

import app.text.crypto.StringDecoder;

import com.bytedance.pangle.PluginManager2;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.FileUtils2;
import com.text.codec.core.StringCipher;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PluginInfo {
    private File dir;
    private JSONObject extra;
    private List<File> files;
    private String name;
    private String signature;
    private String version;
    private JSONObject json;

    /**
     * True only when the manager's config map has an entry under this name that contains a
     * required key and whose name field equals this name; every other case, including a null or
     * empty map, logs a warning and returns false.
     */
    private boolean isCached() {
        Map<String, JSONObject> map = PluginManager2.getInstance().getPluginConfigs();
        if (map != null && map.size() > 0) {
            JSONObject config = map.get(this.name);
            if (config != null && config.has(StringCipher.decode(new byte[]{}, 221)) && TextUtils.equals(config.optString(StringCipher.decode(new byte[]{}, 138)), this.name)) {
                ZeusLogger.i(StringCipher.decode(new byte[]{}, 16), StringDecoder.decode(new byte[]{}, 230) + this.name);
                return true;
            }
        }
        // The map may be null here; string concatenation then prints it as "null" instead of
        // throwing.
        ZeusLogger.w(StringDecoder.decode(new byte[]{}, 108), StringCipher.decode(new byte[]{}, 253) + this.name + StringCipher.decode(new byte[]{}, 117) + map);
        return false;
    }

    // Every file's lower-cased hash must match the entry stored under its file name in extra.
    private boolean checkFiles() {
        List<File> fileList = this.files;
        if (fileList != null && fileList.size() != 0) {
            JSONObject expected = this.extra;
            if (expected != null && expected.length() != 0) {
                // Each match lowers both counters, so the result is valid only when the number of
                // files equals the number of extra entries and every file matched; with 2 matching
                // files and 3 extra entries, size ends at 0 but length at 1, so it fails.
                int size = this.files.size();
                int length = this.extra.length();
                for (File file : this.files) {
                    String hash = FileUtils2.getFileHash(file);
                    // A null hash is left null and cannot equal the value from getExtra, which is
                    // never null, so that file counts as a mismatch.
                    if (hash != null) {
                        hash = hash.toLowerCase();
                    }
                    String extra = getExtra(file.getName());
                    if (TextUtils.equals(extra, hash)) {
                        size--;
                        length--;
                    } else {
                        ZeusLogger.i(StringDecoder.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 27) + this.name + StringDecoder.decode(new byte[]{}, 150) + hash + StringDecoder.decode(new byte[]{}, 4) + extra);
                    }
                }
                boolean valid = size == 0 && length == 0;
                ZeusLogger.i(StringCipher.decode(new byte[]{}, 34), StringDecoder.decode(new byte[]{}, 36) + (valid ? StringCipher.decode(new byte[]{}, 149) : StringCipher.decode(new byte[]{}, 216)) + StringDecoder.decode(new byte[]{}, 108) + this.name + StringDecoder.decode(new byte[]{}, 203) + size + StringCipher.decode(new byte[]{}, 208) + length);
                return valid;
            }
        }
        // Reached when the file list or extra is null or empty; the logged count is -1 for a null
        // list.
        StringBuilder sb = new StringBuilder(StringCipher.decode(new byte[]{}, 96));
        sb.append(this.name);
        sb.append(StringDecoder.decode(new byte[]{}, 177));
        sb.append(this.files);
        sb.append(StringDecoder.decode(new byte[]{}, 181));
        List<File> currentFiles = this.files;
        sb.append(currentFiles == null ? -1 : currentFiles.size());
        ZeusLogger.w(StringDecoder.decode(new byte[]{}, 53), sb.toString());
        return false;
    }

    /**
     * Missing string keys become empty strings through optString and a missing extra becomes null;
     * the given list, directory and JSON object are stored as passed, without copying.
     */
    public static PluginInfo parse(JSONObject json, File dir, List<File> files) {
        PluginInfo pluginInfo = new PluginInfo();
        pluginInfo.version = json.optString(StringDecoder.decode(new byte[]{}, 36));
        pluginInfo.name = json.optString(StringCipher.decode(new byte[]{}, 119));
        pluginInfo.extra = json.optJSONObject(StringCipher.decode(new byte[]{}, 66));
        pluginInfo.signature = json.optString(StringCipher.decode(new byte[]{}, 159));
        pluginInfo.files = files;
        pluginInfo.dir = dir;
        pluginInfo.json = json;
        return pluginInfo;
    }

    public File getDir() {
        return this.dir;
    }

    public int getVersion() {
        if (!TextUtils.isEmpty(this.version)) {
            // Every occurrence of one decoded substring is removed before parsing; text that is
            // empty afterwards, has non-digits or overflows an int gives -1.
            String number = this.version.replace(StringCipher.decode(new byte[]{}, 48), "");
            if (!TextUtils.isEmpty(number)) {
                try {
                    return Integer.valueOf(number).intValue();
                } catch (NumberFormatException unused) {
                    return -1;
                }
            }
        }
        return -1;
    }

    public List<File> getFiles() {
        return this.files;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, 63) + this.version + '\'' + StringCipher.decode(new byte[]{}, 214) + this.name + '\'' + '}';
    }

    public String getSignature() {
        return this.signature;
    }

    public JSONObject getJson() {
        return this.json;
    }

    public boolean isValid() {
        // The && short-circuits, so file hashes are computed only after the config check passes.
        return isCached() && checkFiles();
    }

    /**
     * Returns an empty string for an empty name, a null extra or an absent key, so callers never
     * receive null.
     */
    public String getExtra(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        JSONObject expected = this.extra;
        return (expected == null || !expected.has(str)) ? "" : this.extra.optString(str);
    }
}
