package app.image.loader;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's image loading, handed on to Glide: the loader of a view's context, which loads an image
 * by its URL into a request ({@link DpConverter}) that puts it into an ImageView.
 */
public final class ImageLoader {
    private final RequestManager requests;
    private boolean plain;

    private ImageLoader(RequestManager requests) {
        this.requests = requests;
    }

    public static ImageLoader with(View view) {
        return new ImageLoader(Glide.with(view));
    }

    /** Loads the image as it is, with none of the request's options or transforms. */
    public ImageLoader asDefault() {
        plain = true;
        return this;
    }

    public DpConverter load(String url) {
        return new DpConverter(requests.load(url), plain);
    }
}
