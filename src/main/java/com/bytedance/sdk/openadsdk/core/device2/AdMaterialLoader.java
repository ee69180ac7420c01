package com.bytedance.sdk.openadsdk.core.device2;

import android.graphics.drawable.Drawable;
import com.bytedance.sdk.component.fetch.FetchResult;
import com.bytedance.sdk.component.fetch.FetchStateListener;
import com.bytedance.sdk.openadsdk.core.image.ImageData;
import com.bytedance.sdk.openadsdk.upload.UploadItem;
import com.bytedance.sdk.openadsdk.upload.UploadTask;

public class AdMaterialLoader {
    /**
     * Fetches a material (an image) into the cache directory on the SDK's I/O pool and tells the callback; a
     * material already in the directory is not fetched again.
     */
    public static void loadMaterial(final UploadItem item, int height, int width, final LoadCallback callback,
            final String cacheDir, int type, Object extra, boolean force) {
        com.bytedance.sdk.component.threadpool.TaskExecutor.execute(new com.bytedance.sdk.component.threadpool.NamedRunnable("load_material") {
            @Override
            public void run() {
                java.net.HttpURLConnection connection = null;
                try {
                    java.io.File file = new java.io.File(cacheDir, Integer.toHexString(item.getUrl().hashCode()));
                    if (force || file.length() == 0) {
                        connection = (java.net.HttpURLConnection) new java.net.URL(item.getUrl()).openConnection();
                        if (connection.getResponseCode() / 100 != 2) {
                            callback.onFailure();
                            return;
                        }
                        file.getParentFile().mkdirs();
                        try (java.io.InputStream in = connection.getInputStream();
                             java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                    }
                    callback.onSuccess(new com.bytedance.sdk.openadsdk.core.network.image.ImageResult(),
                            new com.bytedance.sdk.component.loader.LoadResponse());
                } catch (Exception e) {
                    callback.onFailure();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /** Fetches a splash material as above and tells the callback the image with the fetch's times. */
    public static void loadMaterial(UploadTask task, int width, int height, final MaterialCallback callback,
            String cacheDir, int type, FetchStateListener stateListener, boolean force) {
        final long start = android.os.SystemClock.elapsedRealtime();
        loadMaterial(task, height, width, new LoadCallback() {
            @Override
            public void onSuccess(com.bytedance.sdk.openadsdk.core.network.image.ImageResult image,
                    com.bytedance.sdk.component.loader.LoadResponse response) {
                long end = android.os.SystemClock.elapsedRealtime();
                callback.onSuccess(new ImageData(), new FetchResult(null, null, new FetchResult.Timing(start, start, end)));
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        }, cacheDir, type, stateListener, force);
    }

    public static Drawable toDrawable(byte[] p0, int p1) {
        return null;
    }

    /** Told once a material is fetched, or that it could not be. */
    public static class LoadCallback {
        public void onSuccess(com.bytedance.sdk.openadsdk.core.network.image.ImageResult image,
                com.bytedance.sdk.component.loader.LoadResponse response) {
        }

        public void onFailure() {
        }
    }

    public static class MaterialCallback {
        public void onFailure() {
        }

        public void onStateChanged(int p0, Object p1) {
        }

        public void onSuccess(ImageData p0, FetchResult p1) {
        }
    }
}
