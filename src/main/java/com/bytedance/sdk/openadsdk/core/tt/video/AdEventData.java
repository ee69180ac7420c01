/*
 * Builds an ad event record and serializes it to JSON for reporting. The self-typed generic T lets
 * subclasses chain the fluent setters and keep their own type. toJson writes only the fields that
 * are set, then adds app, SDK and device values, and nests the block from buildDeviceInfo under
 * one more key. Two fields get defaults when the object is built: the SDK version and a creation
 * timestamp.
 */
package com.bytedance.sdk.openadsdk.core.tt.video;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.device2.DeviceIdentity;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.crash.PluginJsonUtils;
import com.strings.codec.util.StringDecoder;

import org.json.JSONObject;

import strings.codec.internal.text.decode.TextDecoder;

public class AdEventData<T extends AdEventData> implements JsonSerializable {
    private String type;
    private String packageName;
    private String title;
    private String requestId;
    /**
     * Read once at construction, so a later change to DeviceInfo2.sdkVersion does not reach
     * existing instances.
     */
    private String sdkVersion = DeviceInfo2.sdkVersion;
    /**
     * Whole seconds since the epoch, truncated by integer division; for example 1,700,000,000,999
     * ms becomes 1,700,000,000.
     */
    private long timestamp = System.currentTimeMillis() / 1000;
    /**
     * Left at 0, toJson omits the sequence entirely.
     */
    private int sequence = 0;
    private String landingUrl;
    /**
     * Unlike the other fields, status is always serialized, including the default 0.
     */
    private int status = 0;
    private String appName;
    private String deepLink;
    private String description;
    private String imageUrl;
    private String downloadUrl;
    private String pageUrl;

    /**
     * Uses the raw AdEventData as the type argument, so the setters on the returned object return
     * AdEventData.
     */
    public static AdEventData<AdEventData> create() {
        return new AdEventData<>();
    }

    /**
     * Unchecked cast that every setter relies on for chaining; it holds only when T is the runtime
     * class of this or one of its supertypes.
     */
    private T self() {
        //noinspection unchecked
        return (T) this;
    }

    public int getSequence() {
        return this.sequence;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getDescription() {
        return this.description;
    }

    public String getLandingUrl() {
        return this.landingUrl;
    }

    public String getDeepLink() {
        return this.deepLink;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public String getType() {
        return this.type;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getStatus() {
        return this.status;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getPageUrl() {
        return this.pageUrl;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getTitle() {
        return this.title;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public JSONObject toJson() {
        // The first try block covers the event fields; if any put throws, the remaining puts in
        // that block are skipped, the keys already written stay, and the exception is logged.
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getType())) {
                json.put(TextDecoder.decode(new byte[]{}, 100), getType());
            }
            if (!TextUtils.isEmpty(getPackageName())) {
                json.put(TextDecoder.decode(new byte[]{}, 221), getPackageName());
            }
            if (!TextUtils.isEmpty(getTitle())) {
                json.put(TextDecoder.decode(new byte[]{}, 145), getTitle());
            }
            if (!TextUtils.isEmpty(getSdkVersion())) {
                json.put(TextDecoder.decode(new byte[]{}, 132), getSdkVersion());
            }
            // Either the request id or the app version name is written, each under its own key,
            // never both.
            if (!TextUtils.isEmpty(getRequestId())) {
                json.put(StringDecoder.decode(new byte[]{}, 171), getRequestId());
            } else {
                json.put(TextDecoder.decode(new byte[]{}, 40), SystemUtils.getVersionName());
            }
            // Only positive values are written, so setTimestamp(0) or a negative value drops the
            // timestamp.
            if (getTimestamp() > 0) {
                json.put(StringDecoder.decode(new byte[]{}, 166), getTimestamp());
            }
            if (getSequence() > 0) {
                json.put(TextDecoder.decode(new byte[]{}, 42), getSequence());
            }
            if (!TextUtils.isEmpty(getLandingUrl())) {
                json.put(StringDecoder.decode(new byte[]{}, 194), getLandingUrl());
            }
            json.put(StringDecoder.decode(new byte[]{}, 108), getStatus());
            if (!TextUtils.isEmpty(getAppName())) {
                json.put(TextDecoder.decode(new byte[]{}, 29), getAppName());
            }
            if (!TextUtils.isEmpty(getDeepLink())) {
                json.put(StringDecoder.decode(new byte[]{}, 161), getDeepLink());
            }
            if (!TextUtils.isEmpty(getDescription())) {
                json.put(TextDecoder.decode(new byte[]{}, 97), getDescription());
            }
            if (!TextUtils.isEmpty(getImageUrl())) {
                json.put(TextDecoder.decode(new byte[]{}, 215), getImageUrl());
            }
            if (!TextUtils.isEmpty(getDownloadUrl())) {
                json.put(TextDecoder.decode(new byte[]{}, 107), getDownloadUrl());
            }
            // The app id comes from the SDK manager singleton, not from this object, and is read
            // twice.
            if (!TextUtils.isEmpty(AdSdkManager.getInstance().getAppId())) {
                json.put(TextDecoder.decode(new byte[]{}, 38), AdSdkManager.getInstance().getAppId());
            }
            if (!TextUtils.isEmpty(getPageUrl())) {
                json.put(TextDecoder.decode(new byte[]{}, 62), getPageUrl());
            }
            // Both the key and the value are fixed constants, so every event carries the same
            // entry here.
            json.put(TextDecoder.decode(new byte[]{}, 222), TextDecoder.decode(new byte[]{}, 2));
            json.put(StringDecoder.decode(new byte[]{}, 177), DeviceInfo2.getSdkVersion());
            json.put(StringDecoder.decode(new byte[]{}, 8), Build.VERSION.SDK_INT);
            json.put(TextDecoder.decode(new byte[]{}, 8), DeviceUtils.getDeviceInfo(AppContext.getContext()));
        } catch (Exception e) {
            Logger2.error(e);
        }
        // A separate try so the device block is still attempted after a failure above; any
        // Throwable it raises is dropped and leaves the key out.
        try {
            json.put(StringDecoder.decode(new byte[]{}, 40), buildDeviceInfo());
        } catch (Throwable ignored) {
        }
        return json;
    }

    /**
     * Fills a fresh object in a fixed order; the first exception silently stops the remaining
     * puts, and the partly filled object is still returned.
     */
    private JSONObject buildDeviceInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, 99), 1);
            // PluginJsonUtils writes its own entries into this same object, between the constant
            // flag and the device id.
            PluginJsonUtils.putDeviceInfo(json);
            json.put(TextDecoder.decode(new byte[]{}, 113), DeviceIdentity.getDeviceId(false));
            json.put(StringDecoder.decode(new byte[]{}, 90), AdUtils.getAppVersion());
            json.put(StringDecoder.decode(new byte[]{}, 128), AdUtils.getAppChannel());
            json.put(TextDecoder.decode(new byte[]{}, 200), Build.MANUFACTURER);
            json.put(TextDecoder.decode(new byte[]{}, 242), SystemUtils.getPackageName2());
            json.put(StringDecoder.decode(new byte[]{}, 146), SystemUtils.getOrLoadUserAgent());
            json.put(TextDecoder.decode(new byte[]{}, 160), DeviceInfo.getConfigVersion());
            json.put(TextDecoder.decode(new byte[]{}, 233), DeviceInfo.getIpv4Address());
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * Like every setter here, it stores the value and returns self() for chaining; a null or empty
     * string makes toJson omit the matching key.
     */
    public T setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return self();
    }

    public T setDeepLink(String deepLink) {
        this.deepLink = deepLink;
        return self();
    }

    public T setPackageName(String packageName) {
        this.packageName = packageName;
        return self();
    }

    public T setTitle(String title) {
        this.title = title;
        return self();
    }

    public T setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return self();
    }

    public T setAppName(String appName) {
        this.appName = appName;
        return self();
    }

    public T setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return self();
    }

    public T setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
        return self();
    }

    public T setStatus(int status) {
        this.status = status;
        return self();
    }

    public T setType(String type) {
        this.type = type;
        return self();
    }

    /**
     * The default timestamp is in seconds, and toJson omits any value that is not above 0.
     */
    public T setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return self();
    }

    /**
     * toJson writes the sequence only when it is above 0.
     */
    public T setSequence(int sequence) {
        this.sequence = sequence;
        return self();
    }
}
