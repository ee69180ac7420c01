package app.image.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** A request of {@link ImageLoader} for one image: its cache options and crop, then the view it goes into. */
public final class DpConverter {
    private RequestBuilder<Drawable> request;
    private final boolean plain;

    DpConverter(RequestBuilder<Drawable> request, boolean plain) {
        this.request = request;
        this.plain = plain;
    }

    /** Keeps the fetched image and its resized copies on disk. */
    public DpConverter applyOptions() {
        if (!plain) {
            request = request.diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        return this;
    }

    /** Crops the image to fill the view. */
    public DpConverter applyTransform() {
        if (!plain) {
            request = request.centerCrop();
        }
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
