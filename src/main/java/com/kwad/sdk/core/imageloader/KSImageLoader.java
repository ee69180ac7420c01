package com.kwad.sdk.core.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.kwad.sdk.core.response.model.AdTemplate;

/** The SDK's image loads into its views, through Glide. */
public final class KSImageLoader {
    private KSImageLoader() {
    }

    /** A round icon; {@code placeholder} shows while it loads and when it fails. */
    public static void loadCircleIcon(ImageView view, String url, Drawable placeholder) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(view);
    }

    public static void loadImage(ImageView view, String url, AdTemplate adTemplate) {
        Glide.with(view).load(url).into(view);
    }

    /** The ad's app icon with corners of {@code radius} dp. */
    public static void loadAppIcon(ImageView view, String url, AdTemplate adTemplate, int radius) {
        int px = Math.max(1, Math.round(radius * view.getResources().getDisplayMetrics().density));
        Glide.with(view).load(url).transform(new RoundedCorners(px)).into(view);
    }
}
