/*
 * Rewrites a URL's query. parseQuery splits it into an ordered map, moveParam copies chosen keys
 * out in a fixed order, and buildQuery joins them unencoded. The result goes to TTEncryptUtils.a,
 * whose Base64-encoded output becomes a new query parameter, the caller's list or both. buildUri
 * then reassembles the URL. Nothing happens until the static config is set, and any failure
 * returns the input URL.
 */
package com.bytedance.url.params;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.bytedance.embedapplog.util.TTEncryptUtils;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import shield.text.codec.runtime.bytes.ByteStringDecoder;

/**
 * Moves selected query parameters of a URL into an encrypted, Base64-encoded value
 * and rebuilds the URL.
 */
public class UrlParamsAppender {

    /**
     * While null, appendParams returns every URL unchanged; its three flags are read on each call.
     */
    private static UrlParamsConfig config;

    /**
     * When true, appendParams returns the URL before parsing anything.
     */
    private static boolean disabled;

    /**
     * Returns the input unchanged when it is empty, config is null, disabled is set, no chosen key
     * has a value, TTEncryptUtils.a returns null, or anything throws. A non-null params list is
     * appended to, so it must be mutable.
     */
    public static String appendParams(String url, List<Pair<String, String>> params) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (config == null) {
            return url;
        }

        if (disabled) {
            return url;
        }


        // Parse url parameters
        Map<String, List<String>> paramList = new LinkedHashMap();
        String encodeStr = null;
        try {
            Uri uri = Uri.parse(url);
            // Read URL parameters to the parameter list
            parseQuery(uri, paramList);

            List<Pair<String, List<String>>> list = new LinkedList<>();
            // The call order fixes the order of the pairs inside the string passed to
            // TTEncryptUtils.a.
            moveParam(paramList, list,
                    ByteStringDecoder.decode(new byte[]{}, 49));
            moveParam(paramList, list, ByteStringDecoder.decode(new byte[]{}, 221));
            moveParam(paramList, list, ByteStringDecoder.decode(new byte[]{}, 217));
            moveParam(paramList, list, ByteStringDecoder.decode(new byte[]{}, 22));
            moveParam(paramList, list, com.guard.strings.decode.StringDecoder.decode(new byte[]{}, 149));
            String str = buildQuery(list, false, ByteStringDecoder.decode(new byte[]{}, 25));
            if (TextUtils.isEmpty(str)) {
                return url;
            }
            byte[] input = str.getBytes();
            byte[] key = TTEncryptUtils.a(input, input.length);
            if (key == null) {
                return url;
            }
            // NO_WRAP keeps the Base64 output on one line, so it fits in a single query value.
            encodeStr = Base64.encodeToString(key, Base64.NO_WRAP);
            // Rebuild the parameter list
            List<Pair<String, List<String>>> paramBuffer = new LinkedList<>();

            if (config.shouldEncrypt()) {
                List<String> value = new LinkedList<>();
                value.add(encodeStr);
                paramBuffer.add(new Pair<>(com.guard.strings.decode.StringDecoder.decode(new byte[]{}, 120), value));
            }
            if (config.shouldAddEncryptedParam() && params != null) {
                // Base64 output can contain characters such as + and /, so the value is
                // URL-encoded before it goes into the caller's list.
                params.add(new Pair<>(com.guard.strings.decode.StringDecoder.decode(new byte[]{}, 142), encodeValue(encodeStr, ByteStringDecoder.decode(new byte[]{}, 53))));
            }

            // Append the remaining parameters
            if (!paramList.isEmpty()) {
                Set<Map.Entry<String, List<String>>> list2 = paramList.entrySet();
                for (Map.Entry<String, List<String>> next : list2) {
                    if (next != null) {
                        paramBuffer.add(new Pair<>(next.getKey(), next.getValue()));
                    }
                }
            }
            // When paramBuffer is empty the query is the empty string, not null, so buildUri still
            // writes a '?'.
            String queryStr = buildQuery(paramBuffer, true, ByteStringDecoder.decode(new byte[]{}, 36));
            // Uri.getPort() gives -1 when the URL names no port, and buildUri writes a port only
            // when it is above 0.
            Uri newUri = buildUri(uri.getScheme(), uri.getHost(), uri.getPort(), uri.getPath(), queryStr, uri.getFragment());
            String result = newUri.toString();
            return result;
        } catch (Throwable e) {
            // encode failed, just return the origin request url.
            Logger2.printStackTrace(e);
            return url;
        }
    }


    /**
     * Read on every appendParams call: shouldEncrypt puts the encoded value into the URL,
     * shouldRemoveUsedParams keeps moved parameters in the URL too, and shouldAddEncryptedParam
     * adds the value to the caller's list.
     */
    public interface UrlParamsConfig {
        boolean shouldEncrypt();

        boolean shouldRemoveUsedParams();

        boolean shouldAddEncryptedParam();
    }

    /**
     * 将 paramList 中 encodeKey 对应的参数添加到 tmp 中；
     * 当 config.shouldRemoveUsedParams() 为 false 时，同时从 paramList 中删除该参数。
     */
    private static boolean moveParam(Map<String, List<String>> paramList, List<Pair<String, List<String>>> tmp, String encodeKey) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(encodeKey)) {
            return false;
        }
        if (tmp == null) {
            return false;
        }
        if (paramList.containsKey(encodeKey)) {
            List<String> items = paramList.get(encodeKey);
            // The whole value list moves, so a key given twice contributes both values.
            tmp.add(new Pair<>(encodeKey, items));
            // the parameter stays in the request url only when shouldRemoveUsedParams() is true.
            if (!config.shouldRemoveUsedParams()) {
                paramList.remove(encodeKey);
            }
            return true;
        }
        return false;
    }


    /**
     * Fills params with each key's decoded values in order of appearance. A null URI throws
     * IOException, while a null map or a URI with no query leaves params untouched.
     */
    public static void parseQuery(Uri uri, Map<String, List<String>> params) throws IOException {
        if (uri == null) {
            throw new IOException(ByteStringDecoder.decode(new byte[]{}, 86));
        }
        if (params == null) {
            return;
        }
        try {
            String query = uri.getQuery();
            if (query == null) {
                return;
            }

            for (String param : query.split(com.guard.strings.decode.StringDecoder.decode(new byte[]{}, 106))) {
                int idx = param.indexOf(ByteStringDecoder.decode(new byte[]{}, 44));
                String key = null;
                // Only the first delimiter splits the piece; any later one stays inside the
                // decoded value.
                if (idx >= 0) {
                    key = URLDecoder.decode(param.substring(0, idx), ByteStringDecoder.decode(new byte[]{}, 66));
                    // A repeated key appends to its existing list, and LinkedHashMap keeps the key
                    // at the position where it first appeared.
                    List<String> items = params.get(key);
                    if (items == null) {
                        items = new LinkedList<>();
                    }
                    String value = URLDecoder.decode(param.substring(idx + 1), ByteStringDecoder.decode(new byte[]{}, 27));
                    items.add(value);
                    params.put(key, items);
                } else {
                    key = URLDecoder.decode(param, ByteStringDecoder.decode(new byte[]{}, 160));
                    List<String> items = params.get(key);
                    if (items == null) {
                        items = new LinkedList<>();
                    }
                    // A piece with no delimiter is a bare key and gets an empty-string value.
                    items.add("");
                    params.put(key, items);
                }
            }
        } catch (Throwable e) {
            Logger2.printStackTrace(e);
            // A decoding failure, such as a malformed percent sequence, is logged and rethrown as
            // IOException, which appendParams catches.
            throw new IOException(ByteStringDecoder.decode(new byte[]{}, 72));
        }
    }

    /**
     * Joins the parts into a URI string and parses it; null parts are left out together with their
     * separators.
     */
    private static Uri buildUri(String scheme, String authority, int port, String path, String query, String fragment) {
        StringBuilder stringBuilder = new StringBuilder();

        if (authority != null) {
            if (scheme != null) stringBuilder.append(scheme).append(ByteStringDecoder.decode(new byte[]{}, 46));
            stringBuilder.append(authority);

            if (port > 0) {
                stringBuilder.append(':').append(port);
            }
        }
        if (path == null || !path.startsWith(com.guard.strings.decode.StringDecoder.decode(new byte[]{}, 217))) {
            stringBuilder.append('/');
        }
        if (path != null) {
            stringBuilder.append(path);
        }
        if (null != query) {
            stringBuilder.append('?');
            stringBuilder.append(query);
        }
        if (null != fragment) {
            stringBuilder.append('#');
            stringBuilder.append(fragment);
        }
        Uri uri = Uri.parse(stringBuilder.toString());
        return uri;
    }


    /**
     * 构建 URL 中的参数
     */
    private static String buildQuery(List<Pair<String, List<String>>> paramList, boolean encode, String charset) {
        StringBuilder queryParamBuilder = new StringBuilder();
        for (Pair<String, List<String>> param : paramList) {
            String key = param.first;
            if (encode) {
                key = encodeValue(key, charset);
            }
            List<String> items = param.second;
            // ignore null param value.
            if (items == null || items.size() <= 0) {
                continue;
            }
            //Key-value layout, each key can correspond to multiple values
            for (String item : items) {
                if (encode) {
                    if (item != null) {
                        item = encodeValue(item, charset);
                    } else {
                        item = "";
                    }
                }
                // The joining separator goes only between pairs, never before the first.
                if (queryParamBuilder.length() > 0) {
                    queryParamBuilder.append(com.guard.strings.decode.StringDecoder.decode(new byte[]{}, 128));
                }
                queryParamBuilder.append(key);
                queryParamBuilder.append(com.guard.strings.decode.StringDecoder.decode(new byte[]{}, 114));
                queryParamBuilder.append(item);
            }
        }
        return queryParamBuilder.toString();
    }

    private static String encodeValue(String str, String charset) {
        try {
            // A null charset falls back to a default. An unsupported name is rethrown as
            // IllegalArgumentException, which the catch in appendParams turns into returning the
            // original URL.
            return URLEncoder.encode(str, charset == null ? com.guard.strings.decode.StringDecoder.decode(new byte[]{}, 251) : charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
