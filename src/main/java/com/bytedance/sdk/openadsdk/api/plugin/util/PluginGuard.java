/*
 * Decides whether a plugin should be blocked by combining a cached filter list with the device's
 * supported ABIs. The filter list is parsed once from an embedded JSON string into the public
 * static cachedList, and each ABI name is tested for a substring. isBlocked requires the filter to
 * match and no ABI to match.
 */
package com.bytedance.sdk.openadsdk.api.plugin.util;

import android.os.Build;
import android.text.TextUtils;

import com.text.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;

import org.json.JSONArray;

public class PluginGuard {
    /**
     * Stays null until a parse succeeds; after a failure it remains null, so the next call parses
     * again.
     */
    public static String[] cachedList;

    public static boolean matchesPluginFilter() {
        loadFilterList();
        if (cachedList != null) {
            String[] list = cachedList;
            // Only a list with exactly one entry is tested, so empty or longer lists give false.
            if (list.length != 0 && list.length == 1) {
                return list[0]
                        .toLowerCase()
                        .contains(StringDecoder.decode(new byte[] {}, 242));
            }
        }
        return false;
    }

    private static void loadFilterList() {
        if (cachedList == null) {
            // If the decoded marker is empty, parsing is skipped and cachedList stays null, which
            // makes matchesPluginFilter return false.
            if (TextUtils.isEmpty(StringDecoder.decode(new byte[] {}, 242))) {
                return;
            }
            try {
                String jsonString =
                        app.text.crypto.StringDecoder.decode(
                                new byte[] {
                                    72, 109, 115, 70, 90, 65, 61, 61, 10
                                },
                                14);
                // Any JSON error goes to the ignored catch and leaves cachedList null.
                JSONArray jsonArray = new JSONArray(jsonString);
                String[] api = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    api[i] = jsonArray.getString(i);
                }
                // The field is assigned only after the whole array has been copied, so a partly
                // filled list is never cached.
                cachedList = api;
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean isBlocked() {
        return matchesPluginFilter() && !hasNativeAbi();
    }

    public static boolean hasNativeAbi() {
        String[] abi = Build.SUPPORTED_ABIS;
        ErrorReporter.log("PluginGuard",
                new StringBuilder(app.text.crypto.StringDecoder.decode(new byte[] {}, 241))
                        .append(
                                abi == null
                                        ? StringDecoder.decode(new byte[] {}, 15)
                                        : abi.toString())
                        .toString());
        boolean abiMatchIdx = false;
        // A null ABI array counts as no match.
        if (abi == null) return false;
        // Stops at the first non-empty ABI whose lowercase name contains the decoded substring.
        for (String type : abi) {
            if (!TextUtils.isEmpty(type)
                    && type.toLowerCase()
                            .contains(
                                    app.text.crypto.StringDecoder.decode(
                                            new byte[] {},
                                            121))) {
                abiMatchIdx = true;
                break;
            }
        }
        return abiMatchIdx;
    }
}
