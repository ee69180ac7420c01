package com.bytedance.adsdk.ugeno.effect;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** One animation of a node: timing, keyframes by animation type and effect layers. */
public class AnimationSpec {
    String id;
    long duration;
    long delay;
    int repeatCount;
    Map<String, Map<Float, String>> keyframes;
    List<JSONObject> effects;

    public String getId() {
        return id;
    }
}
