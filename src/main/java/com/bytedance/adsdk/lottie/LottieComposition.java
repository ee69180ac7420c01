package com.bytedance.adsdk.lottie;

import android.graphics.Rect;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.model.Marker;
import com.bytedance.adsdk.lottie.model.Asset;
import com.bytedance.adsdk.lottie.model.layer.Layer;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** One parsed animation of the SDK's Lottie format: its bounds, frames, layers, fonts, images, markers and extras. */
public class LottieComposition {
    private final HashSet<String> warnings = new HashSet<>();
    private Rect bounds;
    private float startFrame;
    private float endFrame;
    private float frameRate;
    private List<Layer> layers;
    private LongSparseArray<Layer> layerMap;
    private Map<String, List<Layer>> precomps;
    private Map<String, Font> fonts;
    private SparseArray<Asset> assets;
    private Map<String, LottieImageAsset> images;
    private List<Marker> markers;
    private AssetInfo assetInfo;
    private String tag;
    private Metadata metadata;
    private Slots slots;
    private Info info;

    public void addWarning(String warning) {
        warnings.add(warning);
    }

    public void init(Rect bounds, float startFrame, float endFrame, float frameRate, List<Layer> layers,
                     LongSparseArray<Layer> layerMap, Map<String, List<Layer>> precomps, Map<String, Font> fonts,
                     SparseArray<Asset> assets, Map<String, LottieImageAsset> images, List<Marker> markers,
                     AssetInfo assetInfo, String tag, Metadata metadata, Slots slots, Info info) {
        this.bounds = bounds;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.frameRate = frameRate;
        this.layers = new ArrayList<>(layers);
        this.layerMap = layerMap;
        this.precomps = precomps;
        this.fonts = fonts;
        this.assets = assets;
        this.images = images;
        this.markers = markers;
        this.assetInfo = assetInfo;
        this.tag = tag;
        this.metadata = metadata;
        this.slots = slots;
        this.info = info;
    }

    /** The extra settings of the animation (a type, a count, two config maps and a flagged value list). */
    public static class Metadata {
        public int flags;
        public String value;
        public JSONArray items;
        public int type;
        public Map<String, Object> primaryConfig;
        public Map<String, Object> secondaryConfig;
        public int count;
    }

    /** A named slot: its frame range and its values. */
    public static class Slots {
        public int[][] ranges;
        public String name;
        public JSONArray items;
    }

    /** The animation's descriptive texts. */
    public static class Info {
        public String title;
        public String subtitle;
        public String description;
        public String note;
    }

    /** An asset the animation refers to: its type, name, path, value, frame range, source and values. */
    public static class AssetInfo {
        public int type;
        public String name;
        public String path;
        public String value;
        public int[] range;
        public String source;
        public JSONArray items;
    }
}
