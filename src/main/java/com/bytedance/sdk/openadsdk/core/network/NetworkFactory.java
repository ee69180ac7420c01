package com.bytedance.sdk.openadsdk.core.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.component.cache.ByteArrayRequest;
import com.bytedance.sdk.component.cache.UrlRequest;
import com.bytedance.sdk.component.net.ComponentClient;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.AdRequestCallbacks;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.ErrorCodes;
import com.bytedance.sdk.openadsdk.core.ResponseParser;
import com.bytedance.sdk.openadsdk.core.model.AdCacheController;
import com.bytedance.sdk.openadsdk.core.model.AdEventInfo;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.core.model.AdMeta;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import com.bytedance.sdk.openadsdk.core.model.EventLogEntry;
import com.bytedance.sdk.openadsdk.core.model.RewardInfo;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

/**
 * The SDK's network: the shared HTTP clients, and the calls to the ad server (ad requests, checks, tracking
 * urls). The ad server's address is read in one place, {@link #getBaseUrl()}.
 */
public class NetworkFactory {
    /** The system setting that points the SDK at another ad server (a loopback stand-in in tests and runs). */
    public static final String SERVER_SETTING = "openadsdk.server";
    private static final NetworkFactory INSTANCE = new NetworkFactory();
    private static final int TIMEOUT_MS = 10_000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final AdCacheController cacheController = new AdCacheController();
    private volatile ComponentClient client;

    public static NetworkFactory getInstance() {
        return INSTANCE;
    }

    /** The ad server's base url: the system setting when given, else the one the SDK's settings name. */
    public static String getBaseUrl() {
        String url = System.getProperty(SERVER_SETTING);
        if (TextUtils.isEmpty(url)) {
            url = AppContext.getSettings().getFallbackUrl();
        }
        return url != null && url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** An endpoint of the ad server; the path is sent as one encoded segment. */
    public static String buildUrl(String path) {
        return getBaseUrl() + "/" + Uri.encode(path);
    }

    // ---- the shared clients ----

    public ComponentClient getClient() {
        ComponentClient c = client;
        if (c == null) {
            synchronized (this) {
                if (client == null) {
                    client = new ComponentClient.Builder()
                            .connectTimeout(TIMEOUT_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
                            .readTimeout(TIMEOUT_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
                            .writeTimeout(TIMEOUT_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
                            .build();
                }
                c = client;
            }
        }
        return c;
    }

    public UrlRequest createRequest() {
        return getClient().newRequest();
    }

    public ByteArrayRequest createByteArrayRequest() {
        return new ByteArrayRequest(getClient().getClient());
    }

    public AdCacheController getCacheController() {
        return cacheController;
    }

    // ---- ad requests ----

    /** Asks the ad server for ads; the callback is told on the main thread. */
    public void requestAd(final AdSlot2 slot, final EventLogEntry log, final int adType, final AdRequestCallbacks.Callback callback) {
        final AdEventInfo info = new AdEventInfo();
        info.setStartTime(System.currentTimeMillis());
        info.adInfo = slot;
        if (slot == null || TextUtils.isEmpty(slot.getCodeId())) {
            fail(callback, ErrorCodes.REQUEST_INVALID, info);
            return;
        }
        if (!AdSdkManager.getInstance().isReady()) {
            fail(callback, ErrorCodes.NOT_INIT, info);
            return;
        }
        TaskExecutor.execute(() -> {
            JSONObject body = buildAdRequest(slot, adType);
            info.sessionId = body.optString("request_id");
            try {
                String answer = post(getBaseUrl() + "/ads", body);
                final AdResponse response = ResponseParser.Parser.parse(new JSONObject(answer)).adResponse;
                for (AdInfo4 ad : response.getAdInfos()) {
                    ad.setAdSlot(slot);
                }
                info.setEndTime(System.currentTimeMillis());
                if (response.getCode() == AdResponse.CODE_NO_FILL || (response.getCode() == AdResponse.CODE_OK && response.getAdInfos().isEmpty())) {
                    fail(callback, ErrorCodes.NO_AD, info);
                } else if (response.getCode() != AdResponse.CODE_OK) {
                    info.setEndTime(System.currentTimeMillis());
                    deliver(() -> callback.onError(response.getCode(), response.getMessage(), info));
                } else {
                    deliver(() -> callback.onAdLoaded(response, info));
                }
            } catch (IOException e) {
                fail(callback, ErrorCodes.NET_ERROR, info);
            } catch (JSONException e) {
                fail(callback, ErrorCodes.PARSE_FAIL, info);
            }
        });
    }

    /** The JSON body of an ad request: the slot, the app and the device. */
    public JSONObject buildAdRequest(AdSlot2 slot, int adType) {
        JSONObject body = slot.toJson();
        try {
            body.put("ad_type", adType);
            body.put("request_id", UUID.randomUUID().toString());
            body.put("app_id", AdSdkManager.getInstance().getAppId());
            body.put("sdk_version", AdSdkManager.SDK_VERSION);
            body.put("device", AdSdkManager.getInstance().getCommonParam());
            body.put("package_name", slot.getPackageName());
        } catch (JSONException ignored) {
        }
        return body;
    }

    private void fail(AdRequestCallbacks.Callback callback, int code, AdEventInfo info) {
        info.setEndTime(System.currentTimeMillis());
        info.setCode(code);
        deliver(() -> callback.onError(code, ErrorCodes.getErrorMessage(code), info));
    }

    private void deliver(Runnable r) {
        main.post(r);
    }

    // ---- other calls to the ad server ----

    /** Posts a check (a reward check, a kept ad record); the callback gets the raw answer and what it decided. */
    @SuppressWarnings("unchecked")
    public void post(final JSONObject body, final AdRequestCallbacks.Callback callback) {
        TaskExecutor.execute(() -> {
            try {
                long sent = System.currentTimeMillis();
                final String answer = post(getBaseUrl() + "/check", body);
                final NetResponse response = new NetResponse(true, 200, "OK", new HashMap<>(), answer, sent, System.currentTimeMillis());
                final AdResponse.Data data = new AdResponse.Data();
                JSONObject json = new JSONObject(answer);
                JSONObject reward = json.optJSONObject("reward");
                if (reward != null) {
                    data.rewardInfo = new RewardInfo(reward);
                }
                deliver(() -> {
                    callback.onSuccess(response);
                    callback.onSuccess(data);
                });
            } catch (IOException | JSONException e) {
                deliver(() -> callback.onError(ErrorCodes.NET_ERROR, ErrorCodes.getErrorMessage(ErrorCodes.NET_ERROR)));
            }
        });
    }

    /** Asks whether an app may be opened for an ad; the callback gets the server's JSON. */
    @SuppressWarnings("unchecked")
    public void requestOpen(Object info, String target, String source, final AdRequestCallbacks.Callback<JSONObject> callback,
            int mode, long timeout) {
        final JSONObject body = new JSONObject();
        try {
            body.put("target", target);
            body.put("source", source);
            body.put("mode", mode);
            body.put("info", info != null ? String.valueOf(info) : null);
        } catch (JSONException ignored) {
        }
        final long deadline = SystemClock.elapsedRealtime() + timeout;
        TaskExecutor.execute(() -> {
            try {
                final JSONObject answer = new JSONObject(post(getBaseUrl() + "/open", body));
                if (SystemClock.elapsedRealtime() > deadline) {
                    deliver(() -> callback.onError(ErrorCodes.TIMEOUT, ErrorCodes.getErrorMessage(ErrorCodes.TIMEOUT)));
                } else {
                    deliver(() -> callback.onSuccess(answer));
                }
            } catch (IOException | JSONException e) {
                deliver(() -> callback.onError(ErrorCodes.NET_ERROR, ErrorCodes.getErrorMessage(ErrorCodes.NET_ERROR)));
            }
        });
    }

    /** Sends a tracking url in the background; its answer is not read. */
    public void sendUrl(final String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }
        TaskExecutor.execute(() -> {
            try {
                get(url);
            } catch (IOException ignored) {
            }
        });
    }

    /** Posts a report (a dislike, a log batch) to a path of the ad server in the background; its answer is not read. */
    public void postReport(final String path, final JSONObject body) {
        TaskExecutor.execute(() -> {
            try {
                post(getBaseUrl() + path, body);
            } catch (IOException ignored) {
            }
        });
    }

    /** Asks the ad server about an object; null when the server knows nothing or cannot be reached. */
    public JSONObject query(Object model) {
        JSONObject body = new JSONObject();
        try {
            body.put("query", String.valueOf(model));
            JSONObject answer = new JSONObject(post(getBaseUrl() + "/query", body));
            return answer.optJSONObject("data");
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** The download details of an app ad; null when the server has none. */
    public AdMeta fetchMeta(AdInfo4 ad, String key) {
        JSONObject body = new JSONObject();
        try {
            body.put("code_id", ad != null ? ad.getCodeId() : null);
            body.put("key", key);
            JSONObject answer = new JSONObject(post(getBaseUrl() + "/meta", body));
            JSONObject data = answer.optJSONObject("data");
            return data != null ? new AdMeta(data) : null;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** Fetches an ad's images before it is shown, so that the show finds them ready. */
    public void preload(final AdInfo4 ad, String adId) {
        if (ad == null) {
            return;
        }
        TaskExecutor.execute(() -> {
            for (AdMaterial image : ad.getImageList()) {
                try {
                    get(image.getUrl());
                } catch (IOException ignored) {
                }
            }
        });
    }

    /** Checks that a material's url answers; falls back to the second url. */
    public void checkMaterial(final String url, final String fallbackUrl, final AdRequestCallbacks.MaterialCheckCallback callback) {
        TaskExecutor.execute(() -> {
            long[] result = head(url);
            if (result[0] != 200 && !TextUtils.isEmpty(fallbackUrl)) {
                result = head(fallbackUrl);
            }
            final long[] r = result;
            deliver(() -> callback.onResult(r[0] == 200, r[0], r[1]));
        });
    }

    // ---- HTTP ----

    private static String post(String url, JSONObject body) throws IOException {
        HttpURLConnection c = open(url);
        try {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = c.getOutputStream()) {
                out.write(bytes);
            }
            if (c.getResponseCode() != 200) {
                throw new IOException("HTTP " + c.getResponseCode());
            }
            return read(c.getInputStream());
        } finally {
            c.disconnect();
        }
    }

    /** The picture at the url, or null when it cannot be fetched or read. */
    public static Bitmap loadBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            HttpURLConnection c = open(url);
            try (InputStream in = c.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(TIMEOUT_MS);
        c.setReadTimeout(TIMEOUT_MS);
        return c;
    }

    /** The JSON at the url, or null when it cannot be fetched or read; call it off the main thread. */
    public static JSONObject fetchJson(String url) {
        try {
            return new JSONObject(get(url));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static String get(String url) throws IOException {
        HttpURLConnection c = open(url);
        try {
            return read(c.getInputStream());
        } finally {
            c.disconnect();
        }
    }

    /** {HTTP code, length}; code 0 when the url cannot be reached. */
    private static long[] head(String url) {
        if (TextUtils.isEmpty(url)) {
            return new long[]{0, 0};
        }
        try {
            HttpURLConnection c = open(url);
            try {
                c.setRequestMethod("HEAD");
                return new long[]{c.getResponseCode(), Math.max(0, c.getContentLengthLong())};
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            return new long[]{0, 0};
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
