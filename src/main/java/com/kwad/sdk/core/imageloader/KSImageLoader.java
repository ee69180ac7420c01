package com.kwad.sdk.core.imageloader;

import android.graphics.BitmapFactory;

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
 * The SDK's image loader: fetches an ad's image off the main thread, decodes it (unless the listener does)
 * and tells the listener on the main thread.
 */
public final class KSImageLoader {
    public static final int IMGOPTION_NORMAL = 0;

    private KSImageLoader() {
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
