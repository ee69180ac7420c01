/*
 * Parses five boolean flags from a JSON string into a FlagSettings instance, and toString writes
 * them back out as JSON. An empty string, malformed JSON or a missing key leaves the affected
 * flags at false. When the parsed directory flag is true, parse also creates the native library
 * directory as a side effect, so parsing is not free of file-system effects.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.playback.NativeLibraryLoader;

import org.json.JSONObject;

import shield.runtime.strings.codec.text.TextDecoder;

public class FlagSettings {

    public boolean adEnabled = false;
    public boolean logEnabled = false;
    public boolean debugEnabled = false;
    public boolean testEnabled = false;
    /**
     * Unlike the other flags it is private, so only parse and toString touch it.
     */
    private boolean dirCreated = false;

    public static FlagSettings parse(String text) {
        FlagSettings flag = new FlagSettings();
        // Any error, including malformed JSON in the constructor, is swallowed and the object is
        // returned with whatever was filled so far.
        try {
            if (!TextUtils.isEmpty(text)) {
                JSONObject json = new JSONObject(text);
                flag.adEnabled = json.optBoolean(TextDecoder.decode(new byte[]{}, 107), false);
                flag.logEnabled = json.optBoolean(TextDecoder.decode(new byte[]{}, 167), false);
                flag.debugEnabled = json.optBoolean(StringDecoder.decode(new byte[]{}, 74), false);
                flag.testEnabled = json.optBoolean(StringDecoder.decode(new byte[]{}, 169), false);
                flag.dirCreated = json.optBoolean(StringDecoder.decode(new byte[]{}, 122), false);
                if (flag.dirCreated) {
                    //noinspection ResultOfMethodCallIgnored
                    NativeLibraryLoader.getLibDir().mkdirs();
                }
            }
        } catch (Throwable ignore) {
        }
        return flag;
    }

    @Override
    @NonNull
    public String toString() {
        // Returns "" only if building the JSON throws.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(TextDecoder.decode(new byte[]{}, 68), adEnabled);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 173), logEnabled);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 70), debugEnabled);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 201), testEnabled);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 62), dirCreated);
            return jsonObject.toString();
        } catch (Throwable ignore) {
        }
        return "";
    }
}
