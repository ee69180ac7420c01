/*
 * Every reporter method ends in the private report(). It builds params from the scene's posId and
 * adStyle plus at most one extra key, then logs a named event sampled at one percent.
 * reportSceneEvent and reportSceneCount are aliases of reportRequest and reportResponse.
 */
package com.kwad.sdk.commercial.detail;

import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Commercial log events of an ad load's scene: asked, answered with how many ads, served by which strategy.
 */
public final class SceneReporter {
    /**
     * 0.01 keeps about one event in a hundred after CommercialLogger.report's random check.
     */
    private static final double SAMPLE_RATE = 0.01d;

    private SceneReporter() {
    }

    private static void report(String eventName, SceneImpl scene, String key, Object value) {
        JSONObject params = new JSONObject();
        if (scene != null) {
            JsonUtils.putValue(params, "posId", scene.posId);
            JsonUtils.putValue(params, "adStyle", scene.adStyle);
        }
        // A null key adds nothing, which is how the request event carries only the scene's fields.
        if (key != null) {
            JsonUtils.putValue(params, key, value);
        }
        CommercialLogger.log(ReportEventBuilder.create().setEventName(eventName).setSampleRate(SAMPLE_RATE).setParams(params));
    }

    public static void reportRequest(SceneImpl scene) {
        report("ad_scene_request", scene, null, null);
    }

    public static void reportSceneEvent(SceneImpl scene) {
        reportRequest(scene);
    }

    public static void reportResponse(SceneImpl scene, int count) {
        report("ad_scene_response", scene, "count", count);
    }

    public static void reportSceneCount(SceneImpl scene, int count) {
        reportResponse(scene, count);
    }

    public static void reportSceneString(SceneImpl scene, String strategy) {
        report("ad_scene_strategy", scene, "strategy", strategy);
    }
}
