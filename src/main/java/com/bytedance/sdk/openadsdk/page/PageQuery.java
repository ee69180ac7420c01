package com.bytedance.sdk.openadsdk.page;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.core.model.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.core.ugeno.resource.TemplateConfig2;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;

import org.json.JSONObject;

import java.util.List;

/** What an ad's page and image views show: whether a video ad shows an image, the image's url, and a template's JSON. */
public final class PageQuery {
    /** Told the template JSON, or null when it cannot be had; on the main thread. */
    public interface Callback {
        void onResult(JSONObject json);
    }

    private PageQuery() {
    }

    /** A video ad without a video but with an image shows the image in the video's place. */
    public static boolean isImageAd(AdInfo4 ad) {
        return AdInfo4.isVideo(ad) && VideoInfoHolder.getPrimaryVideoModel(ad) == null && getImageInfo(ad) != null;
    }

    /** The url of the ad's first image, or null. */
    public static String getImageInfo(AdInfo4 ad) {
        if (ad == null) {
            return null;
        }
        List<AdMaterial> images = ad.getImageList();
        if (images == null || images.isEmpty() || TextUtils.isEmpty(images.get(0).getUrl())) {
            return null;
        }
        return images.get(0).getUrl();
    }

    /** The image a template's image component shows: the url the component's data names, else the ad's first image. */
    public static String resolveSource(AdInfo4 ad, Object data) {
        if (data instanceof JSONObject) {
            String url = ((JSONObject) data).optString("src", ((JSONObject) data).optString("url"));
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return getImageInfo(ad);
    }

    /** How the image is drawn: the ad's image size as {width, height} ({0, 0} when unknown). */
    public static int[] resolveOptions(AdInfo4 ad) {
        List<AdMaterial> images = ad != null ? ad.getImageList() : null;
        if (images == null || images.isEmpty()) {
            return new int[]{0, 0};
        }
        return new int[]{images.get(0).getWidth(), images.get(0).getHeight()};
    }

    /** Fetches a template's JSON from its url in the background. */
    public static void query(final TemplateConfig2 template, final Callback callback) {
        final String url = template != null ? (TextUtils.isEmpty(template.getTemplateUrl()) ? template.getUrl() : template.getTemplateUrl()) : null;
        if (TextUtils.isEmpty(url)) {
            callback.onResult(null);
            return;
        }
        TaskExecutor.execute(() -> {
            JSONObject json = NetworkFactory.fetchJson(url);
            TaskExecutor.runOnUiThread(() -> callback.onResult(json));
        });
    }
}
