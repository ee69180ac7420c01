package com.kwad.sdk.core.imageloader;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.kwad.sdk.core.imageloader.core.assist.FailReason;
import com.kwad.sdk.core.imageloader.core.decode.DecodedResult;
import com.kwad.sdk.core.imageloader.core.listener.ImageLoadingListener;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;
import com.kwad.sdk.utils.ThreadUtils;

import java.io.InputStream;
import java.net.URL;

/**
 * The SDK's image loader: loads into its views through Glide, or fetches an ad's image off the main thread,
 * decodes it (unless the listener does) and tells the listener on the main thread.
 */
public final class KSImageLoader {
    public static final int IMGOPTION_NORMAL = 0;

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

    public static void loadImage(final String url, AdTemplate adTemplate, int option, final ImageLoadingListener listener) {
        listener.onLoadingStarted(url, null);
        TaskExecutor.execute(new Task() {
            @Override
            public void doTask() {
                final DecodedResult result = new DecodedResult();
                try (InputStream in = new URL(url).openStream()) {
                    if (!listener.onDecode(url, in, result)) {
                        result.mBitmap = BitmapFactory.decodeStream(in);
                    }
                    if (result.mBitmap == null) {
                        throw new IllegalStateException("not an image: " + url);
                    }
                    ThreadUtils.runOnUiThread(new Task() {
                        @Override
                        public void doTask() {
                            listener.onLoadingComplete(url, null, result);
                        }
                    });
                } catch (final Exception e) {
                    ThreadUtils.runOnUiThread(new Task() {
                        @Override
                        public void doTask() {
                            listener.onLoadingFailed(url, null, new FailReason(e));
                        }
                    });
                }
            }
        });
    }
}
