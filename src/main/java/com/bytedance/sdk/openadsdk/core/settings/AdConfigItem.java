package com.bytedance.sdk.openadsdk.core.settings;

/**
 * The settings of one ad slot (code id), as the settings answer's slot list gives them; built by
 * {@link #builder()} from a slot's JSON. The callers read the values as fields; the builder takes them under the
 * names of the JSON parser (both name sets come from the decompiled code: the pairs are written down below).
 */
public final class AdConfigItem {
    /** The slot's code id (builder: name). */
    public String slotId;
    /** The slot's ad type (builder: type). */
    private int adType = 1;
    /** builder: version; also the slot's string-type value. */
    public int typeValue = 1;
    /** builder: channel; which networks may load the slot. */
    public int networkMode = 2;
    public int count = 1;
    /** builder: pollLimit; 1 turns the reward path on for reward slots. */
    public int rewardFlag;
    /** 1 turns the reward path on for the other slots (no JSON value sets it). */
    public int normalFlag;
    /** builder: groupLevel. */
    public int level = 1;
    /** builder: showLimit. */
    public int minCount;
    /** builder: safeLimit; 1 disables the slot. */
    public int status;
    /** builder: displayMode. */
    public int style = 1;
    public int delay;
    /** builder: loadTimeout, in ms. */
    public int timeout = 1500;
    /** builder: requestTimeout, in ms. */
    public long duration = 2000;
    public int retryTimes = 2;
    public int percent = 100;
    /** builder: preloadMode; 1 is the splash mode. */
    private int splashMode;
    /** Whether the slot's videos start without sound (builder: muted). */
    public boolean muted;
    /** Whether the slot is left out of the preload (no slot JSON sets it). */
    public boolean excluded;
    /** builder: cacheMode; 1 turns the cache on. */
    public int cacheFlag;
    public long timeStamp;
    public boolean enabled;
    /** builder: active. */
    public boolean tracking;
    /** builder: expireTime, -1 for no limit. */
    public int maxAge = -1;
    /** builder: sortOrder. */
    public int priority;
    /** The slot's own value (no slot JSON sets it). */
    public int slotValue;
    /** The slot's block url and extra config: no slot JSON carries them, so they stay null. */
    public String url;
    public Object extraConfig;

    public static AdConfigItem builder() {
        return new AdConfigItem();
    }

    public int getAdType() {
        return adType;
    }

    public int getSplashMode() {
        return splashMode;
    }

    public AdConfigItem name(String name) {
        this.slotId = name;
        return this;
    }

    public AdConfigItem version(int version) {
        this.typeValue = version;
        return this;
    }

    public AdConfigItem type(int type) {
        this.adType = type;
        return this;
    }

    public AdConfigItem channel(int channel) {
        this.networkMode = channel;
        return this;
    }

    public AdConfigItem count(int count) {
        this.count = count;
        return this;
    }

    public AdConfigItem pollLimit(int pollLimit) {
        this.rewardFlag = pollLimit;
        return this;
    }

    public AdConfigItem groupLevel(int groupLevel) {
        this.level = groupLevel;
        return this;
    }

    public AdConfigItem showLimit(int showLimit) {
        this.minCount = showLimit;
        return this;
    }

    public AdConfigItem safeLimit(int safeLimit) {
        this.status = safeLimit;
        return this;
    }

    public AdConfigItem displayMode(int displayMode) {
        this.style = displayMode;
        return this;
    }

    public AdConfigItem delay(int delay) {
        this.delay = delay;
        return this;
    }

    public AdConfigItem loadTimeout(int loadTimeout) {
        this.timeout = loadTimeout;
        return this;
    }

    public AdConfigItem requestTimeout(int requestTimeout) {
        this.duration = requestTimeout;
        return this;
    }

    public AdConfigItem retryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
        return this;
    }

    public AdConfigItem percent(int percent) {
        this.percent = percent;
        return this;
    }

    public AdConfigItem preloadMode(int preloadMode) {
        this.splashMode = preloadMode;
        return this;
    }

    public AdConfigItem muted(boolean muted) {
        this.muted = muted;
        return this;
    }

    public AdConfigItem cacheMode(int cacheMode) {
        this.cacheFlag = cacheMode;
        return this;
    }

    public AdConfigItem timeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        return this;
    }

    public AdConfigItem enabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public AdConfigItem active(boolean active) {
        this.tracking = active;
        return this;
    }

    public AdConfigItem expireTime(int expireTime) {
        this.maxAge = expireTime;
        return this;
    }

    public AdConfigItem sortOrder(int sortOrder) {
        this.priority = sortOrder;
        return this;
    }
}
