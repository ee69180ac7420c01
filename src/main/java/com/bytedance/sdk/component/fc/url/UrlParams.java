/*
 * Turns the query part of a URL into a JSONObject of name/value pairs by matching a regex over the
 * text after the first '?', and returns an empty object when there is no '?'.
 */
package com.bytedance.sdk.component.fc.url;

import com.encoded.strings.runtime.StringDecoder;

import encrypted.text.runtime.decode.keyed.KeyedStringDecoder;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class UrlParams {
    public static JSONObject parseQuery(String url) {
        JSONObject params = new JSONObject();
        // A failure partway through keeps the pairs already added.
        try {
            // The whole URL is decoded first, so an encoded '?' also marks the start of the query.
            String decoded = URLDecoder.decode(url, KeyedStringDecoder.decode(new byte[]{}, 36));
            // The query part starts after '?'
            int indexOf = decoded.indexOf(63);
            if (indexOf == -1) {
                return params;
            }
            Matcher matcher = Pattern.compile(StringDecoder.decode(
                    new byte[]{},
                    177)).matcher(decoded.substring(indexOf + 1));
            while (matcher.find()) {
                // Each match adds group 1 as the name and group 2 as the value, and a repeated
                // name keeps its last value.
                params.put(matcher.group(1), matcher.group(2));
            }
        } catch (Throwable ignored) {
        }
        return params;
    }
}
