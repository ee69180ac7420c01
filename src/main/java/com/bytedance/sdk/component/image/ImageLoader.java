package com.bytedance.sdk.component.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bytedance.sdk.component.adexpress.common.BlurUtils;
import com.bytedance.sdk.component.image.core.RenderParams;
import com.bytedance.sdk.component.utils.ThreadManager;

/**
 * The SDK's image loader: {@code from(url)} describes a load, {@code into(...)} runs it on the loader's threads
 * through its steps (memory and file caches, fetch, decode) and hands the result to a callback or an ImageView.
 */
public class ImageLoader {
    private final ImageLoaderManager manager;

    public ImageLoader(ImageLoaderManager manager) {
        this.manager = manager;
    }

    public ImageLoaderManager getManager() {
        return manager;
    }

    public Builder from(String source) {
        return new Builder(source);
    }

    public class Builder {
        private final String source;
        private String key;
        private String url;
        private boolean useUrl;
        private int width;
        private int height;
        private ImageView.ScaleType scaleType;
        private Bitmap.Config config;
        private ImageParser parser;
        private boolean useOkHttp = true;
        private int type = 1;
        private int blurRadius;

        Builder(String source) {
            this.source = source;
        }

        public Builder key(Object key) {
            this.key = key == null ? null : String.valueOf(key);
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** Fetch from {@link #url} rather than from the source. */
        public Builder useUrl(boolean useUrl) {
            this.useUrl = useUrl;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder scaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder config(Bitmap.Config config) {
            this.config = config;
            return this;
        }

        public Builder parser(ImageParser parser) {
            this.parser = parser;
            return this;
        }

        /** Fetch through the host's HTTP client (the default) or the loader's own. */
        public Builder useOkHttp(boolean useOkHttp) {
            this.useOkHttp = useOkHttp;
            return this;
        }

        /** 1: a bitmap, or the bytes of a GIF; 2: a bitmap; 3: the bytes. */
        public Builder type(int type) {
            this.type = type;
            return this;
        }

        /** Blurs a bitmap result over this many pixels. */
        public Builder blur(int radius) {
            this.blurRadius = radius;
            return this;
        }

        public RenderParams into(ImageCallback<?> callback) {
            return into(callback, 0);
        }

        /** Runs the load; {@code timeout} in seconds, 0 for the fetcher's own. */
        public RenderParams into(ImageCallback<?> callback, int timeout) {
            return start(blurRadius > 0 ? new BlurCallback(callback, blurRadius) : callback, null, timeout);
        }

        /** Shows the bitmap (or a GIF's first frame) in the view, on the main thread. */
        public RenderParams into(final ImageView view) {
            ImageCallback<Object> show = new ImageCallback<Object>() {
                @Override
                public void onSuccess(ImageResult<Object> result) {
                    Object data = result.getData();
                    final Bitmap bitmap = data instanceof Bitmap ? (Bitmap) data
                            : data instanceof byte[] ? BitmapFactory.decodeByteArray((byte[]) data, 0, ((byte[]) data).length) : null;
                    if (bitmap != null) {
                        ThreadManager.getMainHandler().post(() -> view.setImageBitmap(bitmap));
                    }
                }

                @Override
                public void onFailure(int code, String message, Throwable error) {
                }
            };
            return start(blurRadius > 0 ? new BlurCallback(show, blurRadius) : show, view, 0);
        }

        private RenderParams start(ImageCallback<?> callback, ImageView target, int timeout) {
            final RenderParams params = new RenderParams(manager, source, key, callback, target);
            params.setUrl(useUrl ? url : null);
            params.setSize(width, height);
            params.setScaleType(scaleType);
            params.setBitmapConfig(config);
            params.setProgressListener(parser);
            params.setUseOkHttp(useOkHttp);
            params.setLoadType(type);
            params.setTimeout(timeout);
            manager.getExecutor().submit(params::run);
            return params;
        }
    }

    /** Blurs a bitmap result (BlurUtils) before its callback gets it. */
    private static class BlurCallback implements ImageCallback<Object> {
        private final ImageCallback callback;
        private final int radius;

        BlurCallback(ImageCallback<?> callback, int radius) {
            this.callback = callback;
            this.radius = radius;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(ImageResult<Object> result) {
            Object data = result.getData();
            if (data instanceof Bitmap) {
                result = new ImageResult<>(BlurUtils.blur((Bitmap) data, radius), result.getExtras(), result.isGif());
            }
            callback.onSuccess(result);
        }

        @Override
        public void onFailure(int code, String message, Throwable error) {
            callback.onFailure(code, message, error);
        }
    }
}
