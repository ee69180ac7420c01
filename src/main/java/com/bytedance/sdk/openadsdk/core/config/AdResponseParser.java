/*
 * Converts ad request and cache strings into tagged payloads, and turns server responses back into
 * JSON. Outgoing data goes through parseOrFallback or parseResponse, which take the ArmorCrypto
 * path when AppContext enables encryption and otherwise, or on failure, fall back to the
 * PayloadCodec form tagged 3; encrypted results are tagged 4. parseToResult and toResult wrap
 * those pairs in a RequestPayload with headers and a body. Incoming responses go through
 * parseNetworkResponse, which either decrypts and gunzips raw bytes or reads a JSON envelope whose
 * type field picks PayloadCodec or ArmorCrypto decoding. Cipher failures are reported to
 * EventReporter with codes 1 to 3 and are otherwise swallowed, yielding null or the plain form.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.network.ErrorChecker;
import com.bytedance.sdk.component.panglearmor.ArmorCrypto;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.PayloadCodec;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.device2.GzipUtils;
import com.bytedance.sdk.openadsdk.core.request.RequestPayload;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.codec.strings.runtime.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdResponseParser {

    /**
     * volatile is needed for the double-checked locking below, so other threads never see a partly
     * constructed instance.
     */
    private static volatile AdResponseParser instance;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * constructing an instance.
     */
    public static AdResponseParser getInstance() {
        if (instance == null) {
            synchronized (AdResponseParser.class) {
                if (instance == null) {
                    instance = new AdResponseParser();
                }
            }
        }
        return instance;
    }

    /**
     * Local cache fallback reuses the plain encoding, so it always yields tag 3.
     */
    private Pair<Integer, JSONObject> parseLocal(String localResp) {
        return parsePlain(localResp);
    }

    /**
     * Encrypts the raw UTF-8 bytes without gzip, unlike decryptResponse, then Base64-encodes them
     * and wraps the text in a JSON object together with type 4. Returns null if the input is
     * empty, ArmorCrypto is unavailable, encrypt returns null, the Base64 text is empty, or
     * anything throws.
     */
    public JSONObject encodeCacheJson(String localResp) {
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(localResp) && ArmorCrypto.isAvailable()) {
            try {
                byte[] bytes = ArmorCrypto.getInstance().encrypt(localResp.getBytes(StandardCharsets.UTF_8));
                if (bytes != null) {
                    String str = Base64.encodeToString(bytes, Base64.DEFAULT);
                    if (!TextUtils.isEmpty(str)) {
                        JSONObject res = new JSONObject();
                        res.put(StringDecoder.decode(new byte[]{}, 96), str);
                        res.put(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 150), 4);
                        return res;
                    }
                }

            } catch (Throwable ignored) {
                jsonObject = null;
            }
        }
        return jsonObject;
    }

    /**
     * 启用加密时压缩并加密响应，否则按明文封装
     */
    public Pair<Integer, ?> parseResponse(String response) {
        // Any throwable from the context lookup or the cipher path drops to the plain form, so
        // callers always get a pair.
        try {
            // An empty response never takes the encrypted path, even with encryption enabled.
            boolean shouldEncrypt = !TextUtils.isEmpty(response) && AppContext.getInstance().isEncryptionEnabled();
            if (shouldEncrypt) {
                return decryptResponse(response, app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 129));
            }
        } catch (Throwable e) {
            Logger2.logMessage(e.getMessage());
        }
        return parsePlain(response);
    }

    /**
     * 解析明文响应
     */
    public Pair<Integer, JSONObject> parsePlain(String response) {
        // Tag 3 marks a PayloadCodec envelope; the decoding side in decryptPayload matches it by
        // the same number.
        JSONObject jSONObject = PayloadCodec.encode(response);
        return new Pair<>(3, jSONObject);
    }

    // ---------- 请求/解析 结果封装 ----------
    public RequestPayload parseToResult(String data) {
        JSONObject jsonObject = new JSONObject();
        RequestPayload result = new RequestPayload();
        Map<String, String> extra = new HashMap<>();
        try {
            result.setContentLength(data.length());
            Pair<Integer, JSONObject> pair = getInstance().parseOrFallback(data, false);
            // Defaults to the plain tag when the pair or its first element is null.
            int t = 3;
            if (pair != null) {
                // If the pair holds a null JSON object, the put below throws and the catch leaves
                // the body null.
                jsonObject = pair.second;
                if (pair.first != null) {
                    t = pair.first;
                }
            }

            // These two fields are added to every body, whatever the tag.
            jsonObject.put(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 97), DeviceInfo2.sdkInfo);
            jsonObject.put(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 190), StringDecoder.decode(new byte[]{}, 124));
            // Extra headers are set only for non-plain tags, in practice 4 from loadWithFallback;
            // the third header carries the tag as text, e.g. "4".
            if (t != 3) {
                extra.put(StringDecoder.decode(new byte[]{}, 99), DeviceInfo2.sdkInfo);
                extra.put(StringDecoder.decode(new byte[]{}, 108), app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 25));
                extra.put(StringDecoder.decode(new byte[]{}, 182), String.valueOf(t));
            }
        } catch (Throwable ignored) {
        }
        result.setHeaders(extra);
        result.setJsonBody(jsonObject);
        return result;
    }

    /**
     * Same shape as parseToResult but built on parseResponse: tag 4 sends the gzipped, encrypted
     * bytes as a binary body with headers, and any other tag sends a JSON body with fixed fields
     * added.
     */
    public RequestPayload toResult(String data) {
        RequestPayload result = new RequestPayload();
        Map<String, String> extra = new HashMap<>();
        try {
            result.setContentLength(data.length());
            Pair<Integer, ?> pair = getInstance().parseResponse(data);
            int type = 3;
            Object bodyJson = null;
            if (pair != null) {
                bodyJson = pair.second;
                if (pair.first != null) {
                    type = (int) pair.first;
                }
            }
            if (type == 4) {
                extra.put(StringDecoder.decode(new byte[]{}, 219), DeviceInfo2.sdkInfo);
                extra.put(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 122), app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 220));
                extra.put(StringDecoder.decode(new byte[]{}, 142), String.valueOf(type));
                // The cast holds because decryptResponse pairs tag 4 only with a byte array.
                byte[] bytes = (byte[]) bodyJson;
                extra.put(StringDecoder.decode(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 200));
                result.setBinaryBody(bytes);
                result.setHeaders(extra);
            } else {
                // A null plain body makes the put throw; the catch then returns a result with only
                // the content length set and no headers or body.
                JSONObject jsonObject = (JSONObject) bodyJson;
                jsonObject.put(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 19), DeviceInfo2.sdkInfo);
                jsonObject.put(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 185), app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 134));


                result.setJsonBody(jsonObject);
                result.setHeaders(extra);
            }
        } catch (Throwable ignored) {
        }
        return result;
    }


    /**
     * 加密响应并保底
     */
    private Pair<Integer, JSONObject> loadWithFallback(String localResp, boolean noRetry) {
        JSONObject jSONObject = null;
        if (!TextUtils.isEmpty(localResp) && ArmorCrypto.isAvailable()) {
            jSONObject = encodeCacheJson(localResp);
        }
        boolean success = jSONObject != null
                && !TextUtils.isEmpty(jSONObject.optString(StringDecoder.decode(new byte[]{}, 110)));
        if (success) {
            return new Pair<>(4, jSONObject);
        }
        if (ArmorCrypto.isAvailable() && noRetry) {
            EventReporter.getInstance().reportIntEventSimple(3, -1L, null);
        }
        return parseLocal(localResp);
    }

    /**
     * Decrypts, then gunzips. Null or empty input returns null without reporting; an empty result
     * reports code 1 when decryption gave nothing and code 2 when decryption gave bytes but gunzip
     * produced no text. Exceptions are logged and give null.
     */
    private static String decryptToString(byte[] encBytes, String logS) {
        try {
            if (encBytes == null || encBytes.length == 0) {
                return null;
            }
            byte[] outBytes = ArmorCrypto.getInstance().decrypt(encBytes);
            String jsonStr = GzipUtils.gunzipToString(outBytes);
            if (TextUtils.isEmpty(jsonStr)) {
                // 尝试收集错误事件
                int code = (outBytes == null || outBytes.length == 0) ? 1 : 2;
                EventReporter.getInstance().reportIntEventSimple(code, -1L, logS);
                return null;
            }
            return jsonStr;
        } catch (Exception e) {
            Logger2.logThrowable(e);
            return null;
        }
    }

    /**
     * 根据加密开关选择加密或明文策略
     */
    public Pair<Integer, JSONObject> parseOrFallback(String localResp, boolean noRetry) {
        try {
            if (AppContext.getInstance().isEncryptionEnabled()) {
                return loadWithFallback(localResp, noRetry);
            }
        } catch (Throwable e) {
            Logger2.logMessage(e.getMessage());
        }
        return parsePlain(localResp);
    }

    /**
     * 压缩并加密响应，失败时按明文封装
     */
    public Pair<Integer, ?> decryptResponse(String localResp, String logS) {
        byte[] cacheBytes = null;
        if (TextUtils.isEmpty(localResp)) {
            return parseLocal(localResp);
        }
        boolean shouldEncrypt = ArmorCrypto.isAvailable();
        if (shouldEncrypt) {
            byte[] gzipBytes = GzipUtils.gzip(localResp.getBytes(StandardCharsets.UTF_8));
            cacheBytes = ArmorCrypto.getInstance().encrypt(gzipBytes);
        }
        boolean success = cacheBytes != null && cacheBytes.length != 0;
        if (success) {
            return new Pair<>(4, cacheBytes);
        }
        if (ArmorCrypto.isAvailable()) {
            EventReporter.getInstance().reportIntEventSimple(3, -1L, logS);
        }
        return parseLocal(localResp);
    }

    // 获取加密数据
    public static Pair<Boolean, JSONObject> parseNetworkResponse(NetResponse response, String event, boolean verify) {
        // On an error response the body bytes are treated as encrypted binary; false as first
        // element marks the binary path.
        if (ErrorChecker.isErrorResponse(response.getHeaders())) {
            byte[] encBytes = response.getBytes();
            JSONObject resp = parseBytes(encBytes, event);
            return new Pair<>(false, resp);
        } else {
            String dataStr = response.getBody();
            // A null body, or one matching any of these four markers, is handled as a JSON
            // envelope; true marks that path.
            boolean isNew = dataStr == null
                    || dataStr.startsWith(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 169))
                    || dataStr.endsWith(StringDecoder.decode(new byte[]{}, 29))
                    || dataStr.contains(StringDecoder.decode(new byte[]{}, 50))
                    || dataStr.contains(StringDecoder.decode(new byte[]{}, 238));
            if (isNew) {
                JSONObject jsonObject = null;
                if (dataStr != null) {
                    try {
                        // A parse failure leaves jsonObject null, so decryptJson returns null for
                        // this response.
                        jsonObject = new JSONObject(dataStr);
                    } catch (JSONException e) {
                        Logger2.logThrowable(e);
                    }
                }
                // The verify flag decides whether the envelope's extra field is copied into the
                // decrypted object.
                JSONObject resp = decryptJson(jsonObject, true, verify);
                return new Pair<>(true, resp);
            } else {
                JSONObject resp = parseBytes(response.getBytes(), event);
                return new Pair<>(false, resp);
            }
        }

    }

    // 解密响应中的加密数据
    public static JSONObject decryptJson(JSONObject jsonObj, boolean logErr, boolean appendDsr) {
        if (jsonObj == null) {
            return null;
        }
        JSONObject jsb = jsonObj;
        try {
            String decBy = decryptPayload(jsonObj, logErr);
            // Read from the envelope before jsb is replaced, since the decrypted object does not
            // hold this field.
            String extra = jsonObj.optString(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 244), "");
            if (!TextUtils.isEmpty(decBy)) {
                jsb = new JSONObject(decBy);
                if (appendDsr) {
                    try {
                        // A failed copy is ignored so the decrypted object is still returned.
                        jsb.put(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 121), extra);
                    } catch (Throwable ignored) {
                    }
                }
            }
        } catch (Exception e) {
        }
        return jsb;
    }

    /**
     * The type field defaults to -1 when absent; 3 decodes with PayloadCodec, 4 decrypts with
     * ArmorCrypto and reports code 1 on an empty result when logErr is set, and any other type
     * returns the payload text unchanged. optString yields an empty string when the key is
     * missing. Any exception gives null.
     */
    public static String decryptPayload(JSONObject jsonObj, boolean logErr) {
        if (jsonObj == null) {
            return null;
        }

        try {
            int decType = jsonObj.optInt(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 236), -1);
            String payload = jsonObj.optString(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 72));
            if (decType == 3) {
                payload = PayloadCodec.decode(payload);
            } else if (decType == 4) {
                payload = ArmorCrypto.getInstance().decryptString(payload);
                if (TextUtils.isEmpty(payload) && logErr) {
                    EventReporter.getInstance().reportIntEventSimple(1, -1L, null);
                }
            }
            return payload;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when decryption gives no text or the text is not valid JSON; parse errors are
     * logged.
     */
    public static JSONObject parseBytes(byte[] data, String event) {
        JSONObject resp = null;
        try {
            String jsonStr = decryptToString(data, event);
            if (!TextUtils.isEmpty(jsonStr)) {
                resp = new JSONObject(jsonStr);
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
        return resp;
    }

}
