/*
 * Turns animation JSON into AnimationSpec objects. Timing values and keyframe values are resolved
 * against the page data through TemplateResolver before they are parsed as numbers. Keyframe types
 * and their percent keys go into TreeMaps, so types come out in alphabetical order and frames in
 * ascending percent order. Effect objects are kept as raw JSON for the controller to build.
 */
package com.bytedance.adsdk.ugeno.effect;

import com.bytedance.adsdk.ugeno.template.TemplateResolver;
import com.bytedance.adsdk.ugeno.util.ParseUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads node animations: {"id", "duration", "delay", "repeatCount",
 * "keyframes": {"<type>": {"<percent>": "<value>"}}, "effects": [{...}]}; values may be template expressions.
 */
public class AnimationParser {

    /** "[x, y]", "x,y" or "x y"; a single number stands for both. */
    public static float[] parseFloatPair(String value) {
        float[] pair = new float[2];
        if (value == null) {
            return pair;
        }
        // Brackets are stripped and the rest is split on commas or whitespace, so "[3, 4]" gives 3
        // and 4 and "5" gives 5 and 5. Split always yields at least one part, so parts[0] exists.
        String[] parts = value.replace("[", "").replace("]", "").trim().split("[,\\s]+");
        pair[0] = ParseUtil.parseFloat(parts[0], 0.0F);
        pair[1] = parts.length > 1 ? ParseUtil.parseFloat(parts[1], 0.0F) : pair[0];
        return pair;
    }

    public static AnimationSpec parseSpec(JSONObject json, JSONObject data) {
        AnimationSpec spec = new AnimationSpec();
        spec.id = json.optString("id");
        // A missing key gives an empty string from optString, which still goes through resolve and
        // parse.
        spec.duration = ParseUtil.parseLong(TemplateResolver.resolve(json.optString("duration"), data), 0);
        spec.delay = ParseUtil.parseLong(TemplateResolver.resolve(json.optString("delay"), data), 0);
        spec.repeatCount = ParseUtil.parseInt(TemplateResolver.resolve(json.optString("repeatCount"), data), 0);
        spec.keyframes = new TreeMap<>();
        JSONObject keyframes = json.optJSONObject("keyframes");
        if (keyframes != null) {
            Iterator<String> types = keyframes.keys();
            while (types.hasNext()) {
                String type = types.next();
                JSONObject frames = keyframes.optJSONObject(type);
                // A type whose value is not a JSON object is skipped.
                if (frames == null) {
                    continue;
                }
                Map<Float, String> values = new TreeMap<>();
                Iterator<String> percents = frames.keys();
                while (percents.hasNext()) {
                    String percent = percents.next();
                    // Percent keys are parsed to floats, so "50" and "50.0" land on the same key
                    // and the later one wins.
                    values.put(ParseUtil.parseFloat(percent, 0.0F), TemplateResolver.resolve(frames.optString(percent), data));
                }
                spec.keyframes.put(type, values);
            }
        }
        spec.effects = new ArrayList<>();
        JSONArray effects = json.optJSONArray("effects");
        if (effects != null) {
            for (int i = 0; i < effects.length(); i++) {
                JSONObject effect = effects.optJSONObject(i);
                if (effect != null) {
                    spec.effects.add(effect);
                }
            }
        }
        return spec;
    }

    public static List<AnimationSpec> parseSpecs(String json, JSONObject data) {
        List<AnimationSpec> specs = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Array items that are not objects are skipped.
                if (item != null) {
                    specs.add(parseSpec(item, data));
                }
            }
        } catch (JSONException | NullPointerException e) {
            // A parse failure, including a null input that surfaces as NullPointerException,
            // returns null rather than an empty list, so callers must check for null.
            return null;
        }
        return specs;
    }
}
