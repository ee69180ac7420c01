/*
 * Builds template resource URLs, and reads or merges configuration objects taken from template
 * JSON cached by URL in TemplateJsonCache. When the cache has no JSON for a URL, or an expected
 * sub-object is absent, lookups return null and mergeConfig does nothing. Merging works two ways:
 * copyMissingKeys fills only absent keys and keeps existing values, while mergeJsonObjects lets
 * later objects overwrite earlier ones.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import com.support.strings.codec.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdExpressContext;
import com.bytedance.sdk.component.adexpress.TemplateJsonCache;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 配置工具类
 */
public class JsonConfigUtils {

    /**
     * 构建模板资源 URL
     */
    public static String buildUrl(String tmpId, String tmpBaseUrl) {
        // In extended mode the URL is the base, then a decoded separator, then the id, with a
        // decoded suffix added when the id has no dot. Outside extended mode UrlWrapper builds the
        // URL. tmpId must be non-null here because indexOf is called on it.
        if (AdExpressContext.isExtendedMode()) {
            String url = tmpId;
            if (url.indexOf('.') < 0) {
                url += StringDecoder.decode(new byte[]{}, 245);
            }
            return tmpBaseUrl + app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 74) + url;
        }
        return UrlWrapper.wrapUrl(tmpId);
    }

    /**
     * 将长配置中缺失的键补充到短配置
     */
    public static void mergeConfig(String jsonUrl, JSONObject shortConfig) {
        JSONObject longJson = TemplateJsonCache.getJson(jsonUrl);
        if (longJson == null) {
            return;
        }
        JSONObject config = shortConfig;
        if (config == null) {
            config = new JSONObject();
        }
        // The cached JSON's sub-object under a decoded key supplies default values; keys already
        // in the short config keep their own values.
        JSONObject longConfig = longJson.optJSONObject(StringDecoder.decode(new byte[]{}, 214));
        if (longConfig == null) {
            return;
        }
        copyMissingKeys(longConfig, config);
    }

    /**
     * 获取合并后的配置
     */
    public static JSONObject getMergedConfig(String jsonUrl, JSONObject layoutConfig, JSONObject cardConfig) {
        JSONObject longJson = TemplateJsonCache.getJson(jsonUrl);
        if (longJson == null) {
            return null;
        }
        JSONObject layout = layoutConfig;
        if (layout == null) {
            layout = new JSONObject();
        }
        // Precedence rises from left to right: layout overrides the cached sub-object, which
        // overrides cardConfig. A null card config or a missing sub-object is simply skipped.
        return mergeJsonObjects(cardConfig, longJson.optJSONObject(StringDecoder.decode(new byte[]{}, 116)), layout);
    }

    /**
     * Copies only keys absent from target and changes target in place. Example: source {a:1,b:2}
     * and target {a:9} leave target as {a:9,b:2}.
     */
    private static void copyMissingKeys(JSONObject source, JSONObject target) {
        if (target == null) {
            target = new JSONObject();
        }
        if (source == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!target.has(key)) {
                try {
                    target.put(key, source.opt(key));
                } catch (JSONException e) {
                    // A failed put is logged and the loop continues with the remaining keys.
                    Logger2.logException(e);
                }
            }
        }
    }

    /**
     * 依次合并多个 JSON 对象，后面的同名键覆盖前面的
     */
    public static JSONObject mergeJsonObjects(JSONObject... objects) {
        // Builds a new object, leaving the inputs unchanged, and skips null arguments. Example:
        // ({a:1},{a:2,b:3}) gives {a:2,b:3}.
        JSONObject result = new JSONObject();
        for (JSONObject obj : objects) {
            if (obj == null) {
                continue;
            }
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    result.put(key, obj.opt(key));
                } catch (JSONException e) {
                    Logger2.logException(e);
                }
            }
        }
        return result;
    }

    public static String getTemplateName(String jsonUrl) {
        JSONObject json = TemplateJsonCache.getJson(jsonUrl);
        if (json == null) {
            return null;
        }
        JSONObject manager = json.optJSONObject(StringDecoder.decode(new byte[]{}, 91));
        if (manager == null) {
            return null;
        }
        // optString returns an empty string, not null, when the sub-object exists but has no such
        // key.
        return manager.optString(StringDecoder.decode(new byte[]{}, 22));
    }

    public static String getConfigValue(String jsonUrl, String key) {
        JSONObject json = TemplateJsonCache.getJson(jsonUrl);
        if (json == null) {
            return null;
        }
        JSONObject config = json.optJSONObject(StringDecoder.decode(new byte[]{}, 29));
        if (config == null) {
            return null;
        }
        // A missing key gives an empty string; null means no cached JSON or no config sub-object.
        return config.optString(key);
    }

    /**
     * Reads only element 0. A null or empty array, or a first element that is not an object, gives
     * null.
     */
    public static JSONObject getFirstConfig(JSONArray configs) {
        if (configs == null || configs.length() <= 0) {
            return null;
        }
        JSONObject json = configs.optJSONObject(0);
        if (json == null) {
            return null;
        }
        return json.optJSONObject(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 165));
    }
}
