/*
 * Uploads cached events to a remote endpoint, either as a batch or one at a time, and turns each
 * HTTP exchange into a DispatchResult. In the batch path, uploadBatch scans the items for a
 * particular event and reshapes each one through buildPayloads. It then has the uploader build and
 * encrypt the batch, falling back to a plain JSON wrapper when encryption yields null. sendRequest
 * posts the body, parses the JSON reply, checks a server signature over a timestamp, and mirrors
 * the same body to a callback URL. The request configuration is looked up lazily from the
 * component session and cached in a field that every method reads. uploadSingle makes the same
 * encrypt-or-plain choice but reads a numeric return code from the reply instead of checking a
 * signature.
 */
package com.bytedance.sdk.component.network.signing;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.DispatchConfig;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.eventlog.api.UploadClient;
import com.bytedance.sdk.component.eventlog.api.http.HttpRequest;
import com.bytedance.sdk.component.eventlog.api.http.HttpResponse;
import com.bytedance.sdk.component.event.api.policy.PolicyHolder;
import com.bytedance.sdk.component.eventlog.api.http.RequestBuilder;
import com.bytedance.sdk.component.eventlog.api.http.ResponseCallback;
import com.bytedance.sdk.component.session.ComponentManager;
import com.bytedance.sdk.component.event.impl.model.item.ResponseModel;
import com.bytedance.sdk.component.ei.dispatch.DispatchResult;
import com.bytedance.sdk.component.ei.report.log.EventReporter;
import com.bytedance.sdk.component.event.impl.log.Logger2;
import com.shield.text.codec.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import guard.text.strings.codec.cipher.StringCipher;

import org.json.JSONObject;

/**
 * Provides uploadBatch and uploadSingle for the PolicyHolder contract; apart from the cached
 * config and the root flag, instances keep no state between requests.
 */
public class SignedRequestClient implements PolicyHolder<CacheItem> {
    /**
     * One formatter shared by every instance, built once in the static initializer with Locale.US
     * so formatting does not follow the device locale.
     */
    private static final SimpleDateFormat dateFormat;
    private final String tokenKey = StringCipher.decode(new byte[] {}, 169);
    /**
     * Null until getEngine first runs. A few EventReporter calls in uploadBatch pass this field
     * directly, which relies on getEngine having already run earlier in that method.
     */
    private RequestConfig engine;
    /**
     * Evaluated once per instance at construction; the result is passed to the uploader's
     * buildBatch with every batch.
     */
    private final boolean rooted = checkRootFiles();

    /**
     * Picks the body tag for an encrypted payload: versions 4 and above get one decoded name,
     * anything lower (including 0 or negative) gets another. buildRetryHeaders uses the same
     * threshold, so the tag and the extra headers agree.
     */
    private String getRetryTag(int retryCount) {
        if (retryCount >= 4) {
            return StringCipher.decode(new byte[] {}, 11);
        }
        return StringDecoder.decode(new byte[] {}, 229);
    }

    /**
     * A null object yields an empty array; sendRequest still posts it, but postWithCallback skips
     * it because it ignores empty bodies.
     */
    public static byte[] toBytes(JSONObject jsonObject) {
        return jsonObject == null ? new byte[0] : jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * True only for a non-null object with at least one key, so an empty object counts as no data.
     */
    private boolean hasData(JSONObject jsonObject) {
        return jsonObject != null && jsonObject.length() > 0;
    }

    /**
     * Compares a decoded status field with a decoded expected value, ignoring case; any exception
     * yields false instead of propagating.
     */
    public boolean isSuccessResponse(JSONObject jsonObject) {
        try {
            return jsonObject != null && jsonObject.optString(StringCipher.decode(new byte[] {}, 208)).equalsIgnoreCase(StringCipher.decode(new byte[] {}, 226));
        } catch (Throwable e) {
            return false;
        }
    }

    // 0 when the signed timestamp checks out, 512 when the signature is missing, malformed or wrong,
    // 513 when the signed timestamp is more than 300 seconds away from the local clock
    private int validateSignature(JSONObject jsonObject) {
        // A null reply counts as passing, so a caller that parsed no body sees code 0.
        if (jsonObject == null) {
            return 0;
        }
        try {
            // The field is expected to hold a timestamp, a decoded separator and a Base64
            // signature, in that order.
            String signField = jsonObject.optString(StringCipher.decode(new byte[] {}, 155));
            if (signField == null) {
                return 512;
            }
            int colonPos = signField.indexOf(StringCipher.decode(new byte[] {}, 225));
            // Requires at least five characters before the separator, so "12345" passes this check
            // while "1234" gives 512; a missing separator (index -1) also lands here.
            if (colonPos < 5) {
                return 512;
            }
            String tsStr = signField.substring(0, colonPos);
            String sigB64 = signField.substring(colonPos + 1);
            // The key id comes from the uploader's server config and falls back to an empty string
            // when that config is null. A null anywhere earlier in the chain throws and is caught
            // as 512.
            JSONObject dispatchCfg = getEngine().getDispatchConfig().getUploader().getServerConfig();
            String keyId = dispatchCfg != null ? dispatchCfg.optString(StringCipher.decode(new byte[] {}, 35)) : "";
            String tokenVal = StringDecoder.decode(new byte[] {}, 196);
            // The signed message is key id, a fixed decoded token and the timestamp text joined
            // with no separators, so the server must sign exactly this sequence.
            String message = new StringBuilder().append(keyId).append(tokenVal).append(tsStr).toString();
            // The signature is checked before the clock, so a timestamp that fails verification
            // gives 512 rather than 513.
            boolean sigOk = verifySignature(message, sigB64);
            if (!sigOk) {
                return 512;
            }
            // A non-numeric timestamp throws NumberFormatException here and reaches the catch,
            // giving 512.
            long serverTime = Long.valueOf(tsStr).longValue();
            long localSecs = System.currentTimeMillis() / 1000;
            // Example: local 1,000,000 s and signed 999,650 s give a drift of 350, which is over
            // 300, so 513. A drift of exactly 300 still passes.
            long drift = Math.abs(localSecs - serverTime);
            if (drift > 300) {
                return 513;
            }
            return 0;
        } catch (Throwable t) {
            return 512;
        }
    }

    /**
     * Always sets one decoded header pair; a second pair is added only when the wrapped JSON has
     * at least one key.
     */
    private Map<String, String> buildHeaders(JSONObject data) {
        Map<String, String> hdrMap = new HashMap();
        hdrMap.put(StringDecoder.decode(new byte[] {}, 114), StringDecoder.decode(new byte[] {}, 98));
        if (hasData(data)) {
            hdrMap.put(StringDecoder.decode(new byte[] {}, 22), StringDecoder.decode(new byte[] {}, 194));
        }
        return hdrMap;
    }

    /**
     * Sends a copy of an already-posted request to the uploader's callback URL. Any missing link
     * in the config chain, a disabled callback or an empty body makes it return silently, and its
     * outcome never reaches sendRequest's result.
     */
    private void postWithCallback(byte[] body, Map<String, String> headers, String keyHeader) {
        if (body != null && body.length != 0) {
            RequestConfig eng = getEngine();
            if (eng == null) return;
            DispatchConfig dispCfg = eng.getDispatchConfig();
            if (dispCfg == null) return;
            UploadClient dataClient = dispCfg.getUploader();
            if (dataClient == null) return;
            if (!dataClient.isCallbackEnabled()) return;
            RequestBuilder builder = dataClient.newRequest();
            builder.setUrl(dataClient.getCallbackUrl());
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    builder.addHeader(e.getKey(), e.getValue());
                }
            }
            // The body goes under the same key the main request used, and the common header is
            // added after the caller's headers.
            builder.setBody(keyHeader, body);
            builder.addHeader(StringCipher.decode(new byte[] {}, 130), dispCfg.getCommonHeaderValue());
            // enqueue runs asynchronously, so sendRequest returns without waiting for this
            // request.
            builder.enqueue(new ResponseCallback() {
                @Override
                public void onResponse(HttpRequest req, HttpResponse resp) {
                    if (resp != null && resp.isSuccessful()) {
                        String content = resp.getBody();
                        RequestConfig cfg = SignedRequestClient.engineOf(SignedRequestClient.this);
                    } else {
                        RequestConfig cfg = SignedRequestClient.engineOf(SignedRequestClient.this);
                    }
                }

                @Override
                public void onFailure(HttpRequest req, IOException ex) {
                    String errMsg = ex.getMessage();
                    RequestConfig cfg = SignedRequestClient.engineOf(SignedRequestClient.this);
                }
            });
        }
    }

    /**
     * Static accessor that lets the anonymous callback reach the instance's lazily created config.
     */
    public static RequestConfig engineOf(SignedRequestClient c) {
        return c.getEngine();
    }

    /**
     * Builds a public key from a decoded Base64 string in X.509 form. Flag 2 is Base64.NO_WRAP, so
     * the text must contain no line breaks; the key is rebuilt on every verification.
     */
    private static PublicKey loadPublicKey() throws Exception {
        String b64 = StringDecoder.decode(new byte[] {}, 149);
        KeyFactory kf = KeyFactory.getInstance(StringDecoder.decode(new byte[] {}, 22));
        byte[] dec = Base64.decode(b64.getBytes(Charset.forName(StringCipher.decode(new byte[] {}, 65))), 2);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(dec);
        return kf.generatePublic(spec);
    }

    /**
     * Re-encodes the loaded key and regenerates it through a second KeyFactory, then verifies the
     * Base64 signature with a decoded algorithm name. message.getBytes() uses the platform default
     * charset, which is UTF-8 on Android. Any key, algorithm or decoding problem throws, and
     * validateSignature turns that into 512.
     */
    private boolean verifySignature(String message, String signatureStr) throws Exception {
        PublicKey pubKey = loadPublicKey();
        byte[] encodedKey = pubKey.getEncoded();
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encodedKey);
        KeyFactory keyFactoryInstance = KeyFactory.getInstance(StringDecoder.decode(new byte[] {}, 139));
        PublicKey verificationKey = keyFactoryInstance.generatePublic(keySpec);
        String sigAlgo = StringDecoder.decode(new byte[] {}, 64);
        Signature sig = Signature.getInstance(sigAlgo);
        sig.initVerify(verificationKey);
        sig.update(message.getBytes());
        byte[] sigDecoded = Base64.decode(signatureStr.getBytes(Charset.forName(StringCipher.decode(new byte[] {}, 153))), 2);
        return sig.verify(sigDecoded);
    }

    /**
     * True when either of two decoded file paths exists; any exception while checking gives false.
     */
    private static boolean checkRootFiles() {
        try {
            String p1 = StringCipher.decode(new byte[] {}, 136);
            File f1 = new File(p1);
            if (f1.exists()) return true;
            File f2 = new File(StringDecoder.decode(new byte[] {}, 43));
            return f2.exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Rebuilds each item into a new JSON shape with an event name, the raw timestamp, the
     * formatted timestamp and a nested object of extra fields, leaving the input items untouched.
     * An item that throws, such as one whose getData() is null, is logged and dropped, so the
     * result can be shorter than src.
     */
    public List<CacheItem> buildPayloads(List<CacheItem> src) {
        List<CacheItem> cloned = new ArrayList();
        for (CacheItem item : src) {
            try {
                JSONObject payload = new JSONObject();
                JSONObject orig = item.getData();
                String evName = orig.optString(StringCipher.decode(new byte[] {}, 231));
                // Falls back to a second decoded key when the first is missing or empty.
                if (TextUtils.isEmpty(evName)) {
                    evName = orig.optString(StringCipher.decode(new byte[] {}, 113));
                }
                payload.putOpt(StringDecoder.decode(new byte[] {}, 51), evName);
                // A missing timestamp defaults to the current time in milliseconds, so the item is
                // dated at upload instead of being rejected.
                long ts = orig.optLong(StringDecoder.decode(new byte[] {}, 123), System.currentTimeMillis());
                payload.putOpt(StringCipher.decode(new byte[] {}, 253), ts);
                String formatted = dateFormat.format(new Date(ts));
                payload.putOpt(StringCipher.decode(new byte[] {}, 190), formatted);
                JSONObject extra = new JSONObject();
                // When the source has both decoded marker keys, the nested object is taken as-is
                // from a third key. optJSONObject returns null if that key is absent or not an
                // object, and putOpt then leaves the field out entirely.
                if (orig.has(StringCipher.decode(new byte[] {}, 197))
                        && orig.has(StringCipher.decode(new byte[] {}, 75))) {
                    extra = orig.optJSONObject(StringDecoder.decode(new byte[] {}, 174));
                } else {
                    // Otherwise every top-level key except one decoded key is copied flat into the
                    // nested object.
                    Iterator<String> keys = orig.keys();
                    while (keys.hasNext()) {
                        String k = keys.next();
                        if (!TextUtils.equals(k, StringCipher.decode(new byte[] {}, 10))) {
                            extra.putOpt(k, orig.opt(k));
                        }
                    }
                }
                payload.putOpt(StringCipher.decode(new byte[] {}, 220), extra);
                // The copy keeps the original key, tag and expiry so cache bookkeeping still
                // matches the source item.
                CacheItem clonedItem = new ResponseModel(item.getKey(), payload);
                clonedItem.setTag(item.getTag());
                clonedItem.setExpire(item.getExpire());
                cloned.add(clonedItem);
            } catch (Exception e) {
                Logger2.error(e.getMessage(), getEngine());
            }
        }
        return cloned;
    }

    /**
     * Returns null, not a failure result, when dispatch is disabled, there is no uploader, or the
     * list is null or empty, so callers must handle null.
     */
    @Override
    public DispatchResult uploadBatch(List<CacheItem> eventList) {
        // Defaults for the stats hint, overwritten from matching items below.
        String errorCategory = StringDecoder.decode(new byte[] {}, 216);
        String errorHint = StringCipher.decode(new byte[] {}, 225);
        DispatchConfig dispatchConfig = getEngine().getDispatchConfig();
        if (dispatchConfig == null) return null;
        boolean hasError = false;
        byte[] bodyBytes = null;
        DispatchResult result = null;
        String reqTag = "";
        try {
            if (!dispatchConfig.isEnabled()) return null;
            UploadClient dispatch = dispatchConfig.getUploader();
            if (dispatch == null || eventList == null || eventList.isEmpty()) return null;
            List<CacheItem> filteredList = new ArrayList();
            Iterator<CacheItem> it = eventList.iterator();
            while (it.hasNext()) {
                CacheItem item = it.next();
                String event = EventReporter.extractPayload(item, getEngine());
                // Matching items are only inspected, never removed, so every item still reaches
                // filteredList. The first match sets errorCategory; each later match sets both
                // fields to its own message, and reqTag always ends up from the last match.
                if (TextUtils.equals(StringCipher.decode(new byte[] {}, 59), event)) {
                    reqTag = EventReporter.extractCachedValue(item.getData(), engine);
                    if (!hasError) {
                        errorCategory = EventReporter.extractErrorMessage(item, engine);
                    } else {
                        errorHint = EventReporter.extractErrorMessage(item, engine);
                        errorCategory = errorHint;
                    }
                    hasError = true;
                }
                filteredList.add(item);
            }
            // The payload version drives the encryption call and, on the encrypted path, the body
            // tag and retry headers.
            int rt = dispatch.getPayloadVersion();
            if (filteredList.isEmpty()) return null;
            JSONObject batchJson = dispatch.buildBatch(buildPayloads(filteredList), this.rooted);
            bodyBytes = dispatch.encrypt(batchJson, rt);
            // A null from encrypt selects the plain path: the batch is wrapped, serialized as
            // UTF-8 and sent under a fixed key with the headers from buildHeaders.
            if (bodyBytes == null) {
                JSONObject jsonCipher = dispatch.wrapPlain(batchJson);
                byte[] bodyBytesInner = toBytes(jsonCipher);
                bodyBytes = bodyBytesInner;
                Map<String, String> headers = buildHeaders(jsonCipher);
                String keyHdr = StringCipher.decode(new byte[] {89, 82, 70, 106, 65, 109, 77, 43, 84, 90, 76, 98, 50, 73, 81,
                        121, 69, 67, 107, 107, 51, 87, 98, 101, 72, 120, 75, 55, 51, 49, 55, 52, 114, 66, 85, 121, 78, 57, 108,
                        87, 114, 65, 61, 61, 10}, 128);
                result = sendRequest(bodyBytes, headers, keyHdr);
            } else {
                // On the encrypted path, headers and tag both follow rt. For example, rt = 4 adds
                // two version headers plus the tag header, while rt = 3 sends only the tag header.
                Map<String, String> retryHdr = buildRetryHeaders(rt);
                String retryTag = getRetryTag(rt);
                result = sendRequest(bodyBytes, retryHdr, retryTag);
            }
        } catch (Throwable t) {
            // Exceptions from building, encrypting or sending become a 509 result; returning from
            // the catch also skips the stats update below.
            try {
                Logger2.error(StringCipher.decode(new byte[] {}, 237), new StringBuilder(StringDecoder.decode(new byte[] {}, 92)).append(t.getMessage()).toString(), getEngine());
                return new DispatchResult(false, 509, t.getMessage(), false, StringDecoder.decode(new byte[] {}, 178));
            } finally {
                if (hasError && bodyBytes != null) {
                    int size = bodyBytes.length;
                }
            }
        }
        // Stats are reported only when a matching item was seen and a result exists; the size is
        // the posted body length, or 0 if no body was built.
        if (hasError) {
            int size = bodyBytes != null ? bodyBytes.length : 0;
            if (result != null) {
                // Joins the two messages with a decoded separator.
                String detailHint = errorCategory + StringCipher.decode(new byte[] {}, 82) + errorHint;
                EventReporter.updateStats(result.success, result.code, result.message, detailHint, size, reqTag);
            }
        }
        return result;
    }

    /**
     * Resolves the config from a named session on first use and caches it. The method is not
     * synchronized, so two threads may both perform the lookup on first use.
     */
    private RequestConfig getEngine() {
        if (engine == null) {
            engine = ComponentManager.getSession(StringDecoder.decode(new byte[] {}, 243)).getHost();
        }
        return engine;
    }

    /**
     * For retryInt 4 or more, adds a fixed header pair and a header carrying the version as
     * decimal text; the tag header from getRetryTag is always added.
     */
    private Map<String, String> buildRetryHeaders(int retryInt) {
        Map<String, String> ret = new HashMap();
        if (retryInt >= 4) {
            ret.put(StringCipher.decode(new byte[] {}, 191), StringCipher.decode(new byte[] {}, 10));
            ret.put(StringDecoder.decode(new byte[] {}, 78), String.valueOf(retryInt));
        }
        ret.put(StringCipher.decode(new byte[] {}, 53), getRetryTag(retryInt));
        return ret;
    }

    /**
     * Posts synchronously to the batch URL and maps the reply onto DispatchResult(success, code,
     * message, accepted, hint). A null response gives 510, and any exception, including a body
     * that is not valid JSON, gives 511.
     */
    private DispatchResult sendRequest(byte[] body, Map<String, String> headers, String headerKey) {
        String hintVal = StringDecoder.decode(new byte[] {}, 94);
        try {
            DispatchConfig dc = getEngine().getDispatchConfig();
            UploadClient dispatchClient = dc.getUploader();
            RequestBuilder legacyBuilder = dispatchClient.newRequest();
            legacyBuilder.setUrl(dispatchClient.getBatchUrl());
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    legacyBuilder.addHeader(h.getKey(), h.getValue());
                }
            }
            legacyBuilder.setBody(headerKey, body);
            legacyBuilder.addHeader(StringDecoder.decode(new byte[] {}, 71), dc.getCommonHeaderValue());
            HttpResponse respData = legacyBuilder.execute();
            if (respData == null) {
                return new DispatchResult(false, 510, StringDecoder.decode(new byte[] {}, 94), false, StringCipher.decode(new byte[] {}, 243));
            }
            boolean acceptFlag = false;
            int sigCheck = 0;
            boolean successFlag = false;
            // Success and signature are evaluated only for a successful response with a non-empty
            // body; otherwise they stay false and 0.
            if (respData != null && respData.isSuccessful()) {
                String bodyStr = respData.getBody();
                if (!TextUtils.isEmpty(bodyStr)) {
                    JSONObject respJson = new JSONObject(respData.getBody());
                    successFlag = isSuccessResponse(respJson);
                    sigCheck = validateSignature(respJson);
                }
            }
            int httpCode = respData.getCode();
            // If the headers map exists but lacks the named header, get returns null and so does
            // the hint.
            if (respData.getHeaders() != null) {
                Map<String, String> respHeaders = respData.getHeaders();
                hintVal = respHeaders.get(StringCipher.decode(new byte[] {101, 108, 99, 104, 87, 72, 48, 118, 85, 112, 55, 88, 51,
                        119, 61, 61, 10}, 1));
            }
            // When the body did not report success, HTTP 200 still marks the batch as accepted; a
            // 200 with a non-matching status gives success false and accepted true.
            if (!successFlag) {
                acceptFlag = httpCode == 200;
            }
            String inferredDesc = respData.getMessage();
            if (inferredDesc == null || TextUtils.isEmpty(inferredDesc)) {
                inferredDesc = StringDecoder.decode(new byte[] {}, 48);
            }
            // A failed signature or clock check overrides the HTTP outcome: the code becomes 512
            // or 513, success false, accepted true, and the message a fixed decoded text.
            if (sigCheck != 0) {
                inferredDesc = StringCipher.decode(new byte[] {}, 25);
                successFlag = false;
                acceptFlag = true;
                httpCode = sigCheck;
            }
            // The mirror is sent after the result is computed but before returning, with the same
            // body, headers and key.
            postWithCallback(body, headers, headerKey);
            return new DispatchResult(successFlag, httpCode, inferredDesc, acceptFlag, hintVal);
        } catch (Throwable t) {
            Logger2.error(StringCipher.decode(new byte[] {}, 196), new StringBuilder(StringDecoder.decode(new byte[] {}, 107)).append(t.getMessage()).toString(), getEngine());
            return new DispatchResult(false, 511, t.getMessage(), false, hintVal);
        }
    }

    /**
     * Sends one event synchronously to the single-event URL. It returns null in the same disabled
     * or missing-uploader cases as uploadBatch, and also for a null or empty event.
     */
    @Override
    public DispatchResult uploadSingle(JSONObject eventData) {
        RequestConfig eng = getEngine();
        DispatchConfig dispConfig = eng.getDispatchConfig();
        if (dispConfig == null) return null;
        if (!dispConfig.isEnabled()) return null;
        if (eventData == null || eventData.length() <= 0) return null;
        UploadClient dispClient = dispConfig.getUploader();
        if (dispClient == null) return null;
        RequestBuilder builder = dispClient.newRequest();
        builder.setUrl(dispClient.getSingleUrl());
        int rTag = dispClient.getPayloadVersion();
        // An encrypted payload goes as a tagged body with its version in a header; a null result
        // sends the plain wrapper as a JSON string body instead.
        byte[] singlePayload = dispClient.encryptSingle(eventData, rTag);
        if (singlePayload == null) {
            JSONObject plainParam = dispClient.wrapPlain(eventData);
            String raw = plainParam.toString();
            builder.setJsonBody(raw);
        } else {
            String tagName = getRetryTag(rTag);
            builder.setBody(tagName, singlePayload);
            String tagData = String.valueOf(rTag);
            builder.addHeader(StringDecoder.decode(new byte[] {}, 249), tagData);
        }
        builder.addHeader(StringDecoder.decode(new byte[] {}, 224), dispConfig.getCommonHeaderValue());
        String errMsg = StringCipher.decode(new byte[] {}, 213);
        boolean resultOk = false;
        boolean serverAccepted = false;
        int respCode = 0;
        HttpResponse resp;
        // A null response returns code 0 immediately with the default message.
        try {
            resp = builder.execute();
            if (resp == null) {
                return new DispatchResult(false, 0, errMsg, false, StringDecoder.decode(new byte[] {}, 145));
            }
            if (resp.isSuccessful()) {
                String txt = resp.getBody();
                if (!TextUtils.isEmpty(txt)) {
                    JSONObject jsonObj = new JSONObject(resp.getBody());
                    // Return code 20000 means success and 60005 means accepted; a missing code
                    // reads as -1, so both flags stay false. A code of 20000 gives success true
                    // and accepted false.
                    int retCode = jsonObj.optInt(StringCipher.decode(new byte[] {}, 38), -1);
                    String message = jsonObj.optString(StringDecoder.decode(new byte[] {}, 78), "");
                    resultOk = retCode == 20000;
                    serverAccepted = retCode == 60005;
                    errMsg = message;
                }
            }
        } catch (Throwable t) {
            resultOk = false;
            serverAccepted = false;
            resp = null;
        }
        // For an unsuccessful response the HTTP message replaces errMsg; for a successful one the
        // message read from the body is kept.
        if (resp != null) {
            try {
                respCode = resp.getCode();
                if (!resp.isSuccessful()) {
                    errMsg = resp.getMessage();
                }
            } catch (Throwable t) {
                // keep the values already read from the response
            }
        }
        // Every path except the early null-response return ends with this fixed decoded text as
        // the last argument.
        String typeMsg = StringCipher.decode(new byte[] {}, 90);
        return new DispatchResult(resultOk, respCode, errMsg, serverAccepted, typeMsg);
    }

    static {
        // Builds the shared formatter from a decoded pattern; an invalid pattern would throw here
        // and fail class initialization.
        Object monoDate = StringCipher.decode(new byte[] {}, 87);
        dateFormat = new SimpleDateFormat(monoDate.toString(), Locale.US);
    }
}
