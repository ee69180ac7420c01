// Stand-in for the ad network's servers (ad, config and log servers), which cannot be had: a small HTTP
// server on the loopback interface. start() points the SDK at it (ApiUrls' setting). Ads: no fill by
// default; one local test ad, built from the request's position, style and number of ads, when a run asks
// with serveTestAd(true). Config: an empty app config. Logs: accepted. It keeps the requests it got, so that
// a run can see what the SDK sent.
package com.kwad.sdk.core.network;

import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import text.codec.runtime.keyed.impl.KeyedStringDecoder;

public final class LocalAdServer {
    private static volatile boolean testAd;
    private static HttpServer server;
    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private static final List<Received> RECEIVED = Collections.synchronizedList(new ArrayList<>());

    public static final class Received {
        public final String url;
        public final JSONObject body;
        public final Map<String, String> headers;

        Received(String url, JSONObject body, Map<String, String> headers) {
            this.url = url;
            this.body = body;
            this.headers = headers;
        }
    }

    private LocalAdServer() {
    }

    /** Starts the server (once) and points the SDK at it. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 16);
            server.createContext("/", LocalAdServer::handle);
            server.start();
        }
        System.setProperty(ApiUrls.SERVER_SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static void serveTestAd(boolean on) {
        testAd = on;
    }

    public static List<Received> received() {
        synchronized (RECEIVED) {
            return new ArrayList<>(RECEIVED);
        }
    }

    public static void clear() {
        RECEIVED.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject body = new JSONObject(text.isEmpty() ? "{}" : text);
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, values.get(0)));
            RECEIVED.add(new Received(ApiUrls.getHost() + path, body, headers));
            JSONObject answer;
            if (path.equals("/rest/config")) {
                answer = new JSONObject().put("config", new JSONObject());
            } else if (path.startsWith("/rest/ad/") || path.equals("/rest/ad")) {
                answer = answerAd(body);
            } else {
                answer = new JSONObject();
            }
            byte[] bytes = answer.put("result", 1).put("llsid", NEXT_ID.getAndIncrement()).toString()
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    /** The answer to an ad request, whose first impression info names the position, style and number of ads. */
    private static JSONObject answerAd(JSONObject request) {
        JSONArray imps = request.optJSONArray("impInfo");
        JSONObject imp = imps == null || imps.optJSONObject(0) == null ? new JSONObject() : imps.optJSONObject(0);
        // the keys the SDK's ImpInfo writer (core.b.a.ft) sends them under
        SceneImpl scene = new SceneImpl(imp.optLong(KeyedStringDecoder.decode(new byte[]{}, 126)));
        scene.adStyle = imp.optInt(KeyedStringDecoder.decode(new byte[]{}, 235));
        scene.adNum = imp.optInt(com.app.text.crypto.StringDecoder.decode(new byte[]{}, 79), 1);
        AdResultData data = new AdResultData(scene);
        if (testAd) {
            data.setAdTemplateList(Collections.singletonList(testAd(scene)));
        }
        return data.toJson();
    }

    /** The one local test ad for a scene (its position, style and number of ads). */
    public static AdTemplate testAd(SceneImpl scene) {
        long id = NEXT_ID.getAndIncrement();
        AdTemplate template = new AdTemplate();
        template.posId = scene.posId;
        template.adStyle = scene.adStyle;
        template.mAdScene = scene;
        template.mUniqueId = "local-test-ad-" + id;
        AdInfo info = new AdInfo();
        info.adBaseInfo.creativeId = id;
        info.adBaseInfo.productName = "Local test ad";
        info.adBaseInfo.adDescription = "A test ad from the local stand-in ad server";
        info.adBaseInfo.adActionDescription = "Open";
        info.adBaseInfo.ecpm = 100;
        info.adMaterialInfo.materialType = 2;
        info.adConversionInfo.h5Url = "http://localhost/ks-test-ad/" + id;
        AdInfo.AdMaterialInfo.MaterialFeature image = new AdInfo.AdMaterialInfo.MaterialFeature();
        image.featureType = 2;
        info.adMaterialInfo.materialFeatureList.add(image);
        if (scene.adStyle == KsAdLoadManager.STYLE_REWARD || scene.adStyle == KsAdLoadManager.STYLE_FULLSCREEN) {
            // a 15 s video whose reward is earned after 10 s
            info.adMaterialInfo.materialType = 1;
            image.featureType = 1;
            image.videoDuration = 15;
            image.materialUrl = "http://localhost/ks-test-ad/" + id + ".mp4";
            info.adRewardInfo.rewardTime = 10;
        }
        // a splash shows its button, and its shake view (a shake of 12 m/s² opens the ad)
        info.adSplashInfo.splashShowClickButtonSwitch = 1;
        info.adMatrixInfo.adDataV2.splashInfo.interactionInfo.shakeInfo.enable = true;
        info.adMatrixInfo.adDataV2.splashInfo.interactionInfo.shakeInfo.acceleration = 12;
        template.adInfoList.add(info);
        return template;
    }
}
