package com.bytedance.adsdk.lottie.model;

import java.util.HashMap;
import java.util.Map;

/** One entry of an animation's asset list: its plain values by key. */
public class Asset {
    public final Map<String, Object> values = new HashMap<>();
}
