package app.util2;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.stringcipher.core.util.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Singleton that loads an encoded mapping file from the app's assets and resolves keys
 * against the loaded entries and sections.
 */
public class AssetPathResolver {

    public String assetFolder = app.text.crypto.StringDecoder.decode(new byte[]{}, 223);
    public HashMap<String, String> entries = new HashMap<String, String>();
    public HashMap<String, HashMap> sections = new HashMap<String, HashMap>();

    private static final String logTag = StringDecoder.decode(new byte[]{}, 216);

    private static AssetPathResolver instance;
    private boolean loaded;

    /**
     * Private constructor, as this is a singleton.
     * @param context The context.
     */
    private AssetPathResolver(Context context) {
        loaded = false;

        AppLog2.logDebugText(logTag, StringDecoder.decode(new byte[]{}, 112) + toDirectoryPath(ConfigUtil.getAppId(context)));

        String content = readAsset(toDirectoryPath(ConfigUtil.getAppId(context)), context);

        byte[] temp = Base64Codec.decode(content);
        content = new String(temp);

        if (!TextUtils.isEmpty(content)) {
            loaded = true;

            InputStream stream = new ByteArrayInputStream(content.getBytes(Charset.forName(app.text.crypto.StringDecoder.decode(new byte[]{}, 33))));
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charset.forName(StringDecoder.decode(new byte[]{}, 76))));
            String lastKey = "";
            try {
                while (reader.ready()) {
                    String line = reader.readLine();
                    if (!TextUtils.isEmpty(line)) {
                        String[] items = line.split(StringDecoder.decode(new byte[]{}, 37));
                        if (items != null && items.length == 2) {
                            // Lines with this prefix belong to the section of the last plain entry
                            if (items[0].startsWith(StringDecoder.decode(new byte[]{}, 103)) && lastKey != "") {
                                HashMap<String, String> sectionData = null;
                                if (!sections.containsKey(lastKey)) {
                                    sectionData = new HashMap<String, String>();
                                    sections.put(lastKey, sectionData);
                                } else {
                                    sectionData = sections.get(lastKey);
                                }
                                sectionData.put(items[0], items[1]);
                            } else {
                                lastKey = items[0].replaceAll(app.text.crypto.StringDecoder.decode(new byte[]{}, 164), "");
                                String value = items[1].replaceAll(app.text.crypto.StringDecoder.decode(new byte[]{}, 147), "");
                                entries.put(lastKey, value);
                            }
                        }
                    }
                }

                AppLog2.logDebugText(logTag, StringDecoder.decode(new byte[]{}, 254) + entries.size());
            } catch (IOException e) {

            }
        } else {
            AppLog2.logDebugText(logTag, StringDecoder.decode(new byte[]{}, 172));
        }
    }

    /**
     * Convert an app id into a directory path string built from its hash.
     * @param appId The app id.
     * @return The directory path.
     */
    private String toDirectoryPath(String appId) {
        String hashText = DigestUtil.hashString(appId);
        return hashText.substring(0, 1) +  File.separator +
                hashText.substring(1, 2) + File.separator +
                hashText.substring(2);
    }

    /**
     * Returns an instance of the AssetPathResolver class.
     * @param context The context.
     * @return AssetPathResolver
     */
    public static AssetPathResolver getInstance(Context context) {
        if (instance == null) {
            instance = new AssetPathResolver(context);
        }
        return instance;
    }

    /**
     * Read the file at the specified path in the Assets folder for the app and return it
     * as a String.
     * @param path The path, relative to the Assets folder for the app.
     * @param context The context.
     * @return String
     */
    public static String readAsset(String path, Context context) {

        if (context == null) {
            return "";
        }

        return EncryptedAssetLoader.readAssetText(context, path);
    }

    /**
     * Builds a lookup key from the salt and the time value and returns the value stored under
     * that key in the section for the base key, or an empty string if none matches.
     * @param baseKey The section key.
     * @param salt The value placed into the lookup key.
     * @param timeValue The value split into the parts of the lookup key; may be empty.
     * @return The matching value, or an empty string.
     */
    public String resolveEntry(String baseKey, String salt, String timeValue) {
        String retval = "";

        if (!TextUtils.isEmpty(baseKey) && !TextUtils.isEmpty(salt)) {
            if (sections.containsKey(baseKey)) {
                HashMap<String, String> sectionData = sections.get(baseKey);
                Set<String> keys = sectionData.keySet();
                Iterator<String> keysEnumerator = keys.iterator();

                StringBuffer sqlBuf = new StringBuffer();

                if (!TextUtils.isEmpty(timeValue)) {

                    String[] timeValueParts = timeValue.split(StringDecoder.decode(new byte[]{ 26 }, 3));
                    if (timeValueParts.length == 2) {

                        String sql = StringDecoder.decode(new byte[]{}, 230) + timeValueParts[0] +
                                app.text.crypto.StringDecoder.decode(new byte[]{}, 196) + salt+app.text.crypto.StringDecoder.decode(new byte[]{}, 188) + timeValueParts[1] +
                                app.text.crypto.StringDecoder.decode(new byte[]{}, 101);
                        sqlBuf.append(sql);

                    } else {

                        for (int i = 0; i < timeValueParts.length; i++) {
                            String part = timeValueParts[i];

                            if (i == 0) {
                                sqlBuf.append(StringDecoder.decode(new byte[]{}, 73) + part + app.text.crypto.StringDecoder.decode(new byte[]{}, 194));
                            } else if (i == 1) {
                                sqlBuf.append(salt + app.text.crypto.StringDecoder.decode(new byte[]{}, 236) + part + StringDecoder.decode(new byte[]{}, 149));
                            } else if (i == timeValueParts.length - 1) {
                                sqlBuf.append(part + StringDecoder.decode(new byte[]{}, 197));
                            } else {
                                sqlBuf.append(part + StringDecoder.decode(new byte[]{}, 191));
                            }
                        }
                    }
                } else {
                    String sql = app.text.crypto.StringDecoder.decode(new byte[]{}, 59) + salt + app.text.crypto.StringDecoder.decode(new byte[]{}, 45);
                    sqlBuf.append(sql);
                }

                AppLog2.logDebugText(logTag, StringDecoder.decode(new byte[]{}, 239) + sqlBuf);

                while (keysEnumerator.hasNext()) {
                    String key = keysEnumerator.next();

                    AppLog2.logDebugText(logTag, app.text.crypto.StringDecoder.decode(new byte[]{}, 188) + key);

                    if (key.equals(sqlBuf.toString())) {
                        retval = sectionData.get(key);
                        break;
                    }
                }
            }
        }
        return retval;
    }

    /**
     * Return the value stored for the key. If no value can be found, then simply return
     * the key back to the caller.
     * @param key The key.
     * @return The stored value, or the key itself.
     */
    public String lookup(String key) {

        String value = key;
        if (entries.containsKey(key)) {
            value = entries.get(key);
        }

        return value;
    }

    /**
     * Find the value in the section for the base key whose key contains the given part.
     * If several keys contain it, the first one found is used.
     * @param baseKey The section key.
     * @param keyPart Text that a key of the section must contain.
     * @return String The matching value, or an empty string.
     */
    public String findByKeyPart(String baseKey, String keyPart) {
        String retval = "";

        if (!TextUtils.isEmpty(baseKey) && !TextUtils.isEmpty(keyPart)) {
            if (sections.containsKey(baseKey)) {
                HashMap<String, String> sectionData = sections.get(baseKey);
                Set<String> keys = sectionData.keySet();
                Iterator<String> keysEnumerator = keys.iterator();

                while (keysEnumerator.hasNext()) {
                    String key = keysEnumerator.next();

                    if (key.contains(keyPart)) {
                        retval = sectionData.get(key);
                        break;
                    }
                }
            }
        }
        return retval;
    }

    /**
     * Determine whether the specified path refers to a file in the Assets folder for the app.
     * @param context The context.
     * @param inpath The path.
     * @return boolean
     */
    public boolean assetExists(Context context, String inpath) {
        boolean retval = false;

        if (inpath.contains(StringDecoder.decode(new byte[]{}, 7))) {
            String[] parts = inpath.split(StringDecoder.decode(new byte[]{}, 137));
            String srch = inpath.replaceAll(StringDecoder.decode(new byte[]{}, 55), app.text.crypto.StringDecoder.decode(new byte[]{}, 0));
            String resolved = null;

            if (parts.length == 2) {
                resolved = resolvePath(parts[0] + StringDecoder.decode(new byte[]{}, 13) + parts[1], false);
            } else {
                resolved = resolvePath(parts[0] + app.text.crypto.StringDecoder.decode(new byte[]{}, 138) + parts[1] + StringDecoder.decode(new byte[]{}, 54) + parts[2], true);
            }

            AppLog2.logDebugText(logTag, srch + app.text.crypto.StringDecoder.decode(new byte[]{}, 15) + resolved);

            retval = !TextUtils.isEmpty(resolved) && !resolved.equals(srch);

            if (!retval) {
                AssetManager assetManager = context.getAssets();

                try {
                    String[] list = assetManager.list(app.text.crypto.StringDecoder.decode(new byte[]{}, 56));
                    if (list != null && list.length > 0) {
                        for (String file : list) {
                            AppLog2.logDebugText(logTag, app.text.crypto.StringDecoder.decode(new byte[]{}, 32) + file);
                            retval = file.contains(srch) ? true : retval;
                        }
                    }
                } catch (IOException e) {

                }
            }
        }

        return retval;
    }

    /**
     * Resolve the specified path
     * @param filePath The path to search for.
     * @param exactMatch If true, the path must be a key of the entries. Otherwise the first two parts
     *                   of the path are compared with the first two parts of matching keys.
     * @return String The resolved path, or the path that was passed if nothing matches.
     */
    public String resolvePath(String filePath, boolean exactMatch) {

        String message = app.text.crypto.StringDecoder.decode(new byte[]{}, 136) + filePath + StringDecoder.decode(new byte[]{}, 229) + exactMatch;
        AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 121), message);

        String retval = filePath;

        if (!exactMatch) {

            Set<String> keys = entries.keySet();
            Iterator<String> keysIterator = keys.iterator();

            while (keysIterator.hasNext()) {
                String key = keysIterator.next();

                if (key.contains(StringDecoder.decode(new byte[]{}, 242)) && filePath.contains(StringDecoder.decode(new byte[]{}, 54))) {

                    message = app.text.crypto.StringDecoder.decode(new byte[]{}, 38) + key;
                    AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 161), message);

                    // Compare the first two parts of the path and of the key.
                    String[] filePathParts = filePath.split(app.text.crypto.StringDecoder.decode(new byte[]{}, 122));
                    String[] keyParts = key.split(app.text.crypto.StringDecoder.decode(new byte[]{}, 100));

                    if (filePathParts.length >= 2 && keyParts.length >= 2
                            && filePathParts[0].equals(keyParts[0]) && filePathParts[1].equals(keyParts[1])) {
                        retval = entries.get(key);
                        break;
                    }
                }
            }
        } else {
            if (entries.containsKey(filePath)) {
                retval = entries.get(filePath);
            }
        }
        return retval;
    }

    /**
     * Get whether the mapping file was read with content.
     * @return True if yes, false otherwise.
     */
    public boolean isLoaded() {
        return loaded;
    }
}
