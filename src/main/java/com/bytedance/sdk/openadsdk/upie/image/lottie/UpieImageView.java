package com.bytedance.sdk.openadsdk.upie.image.lottie;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;

/**
 * An ad image view: it shows the picture at a url, fetched in the background. (The SDK's animated "upie" images
 * are drawn by a Lottie engine that is not part of this build: they show as still pictures.)
 */
public class UpieImageView extends ImageView {
    /** Told when the picture is shown, or could not be had. */
    public interface LoadListener {
        void onLoaded(boolean success);
    }

    private LoadListener listener;
    private String url;

    public UpieImageView(Context context) {
        super(context);
    }

    /** Shows the picture at the url (a String; anything else shows nothing) and tells the listener, if one is given. */
    public UpieImageView(Context context, Object image, Object listener) {
        super(context);
        this.listener = listener instanceof LoadListener ? (LoadListener) listener : null;
        if (image instanceof String) {
            loadImage((String) image, null);
        }
    }

    /** Shows the picture at the url; the options are the picture's size, for the layout. */
    public void loadImage(final String url, Object options) {
        this.url = url;
        if (TextUtils.isEmpty(url)) {
            notifyLoaded(false);
            return;
        }
        TaskExecutor.execute(() -> {
            final Bitmap bitmap = NetworkFactory.loadBitmap(url);
            post(() -> {
                if (url.equals(UpieImageView.this.url)) {
                    if (bitmap != null) {
                        setImageBitmap(bitmap);
                    }
                    notifyLoaded(bitmap != null);
                }
            });
        });
    }

    private void notifyLoaded(boolean success) {
        if (listener != null) {
            listener.onLoaded(success);
        }
    }
}
