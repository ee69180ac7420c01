// Stand-in for the ad network's servers (ad, config and log servers), which cannot be had: it answers
// the SDK's requests in-process. Ads: no fill by default; one local test ad, built here, when a run asks
// with serveTestAd(true). Config: an empty app config. Logs: accepted. It keeps the requests it got, so
// that a run can see what the SDK sent.
package com.kwad.sdk.core.network;

import com.kwad.components.core.request.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.ApiUrls;
import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.BaseResultData;
import com.kwad.sdk.core.response.model.ConfigResultData;
import com.kwad.sdk.internal.api.SceneImpl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class LocalAdServer {
    private static volatile boolean testAd;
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

    public static BaseResultData answer(NetworkRequest request) throws Exception {
        String url = request.getUrl();
        JSONObject body = request.getBody();
        RECEIVED.add(new Received(url, body == null ? new JSONObject() : new JSONObject(body.toString()),
                new HashMap<>(request.getHeader())));
        BaseResultData data;
        if (ApiUrls.getAdConfigUrl().equals(url)) {
            data = new ConfigResultData();
        } else if (request instanceof AdRequest) {
            data = answerAd(((AdRequest) request).impInfo);
        } else {
            data = new BaseResultData();
        }
        data.result = 1;
        data.llsid = NEXT_ID.getAndIncrement();
        return data;
    }

    private static AdResultData answerAd(ImpInfo imp) {
        SceneImpl scene = new SceneImpl(imp == null ? 0 : imp.posId);
        if (imp != null) {
            scene.adStyle = imp.adStyle;
            scene.adNum = imp.adNum;
        }
        AdResultData data = new AdResultData(scene);
        if (testAd) {
            data.setAdTemplateList(Collections.singletonList(testTemplate(scene)));
        }
        return data;
    }

    private static AdTemplate testTemplate(SceneImpl scene) {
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
