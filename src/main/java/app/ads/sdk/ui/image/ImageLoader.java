/*
 * Declares image loading in two forms: straight into an ImageView with placeholder and error
 * resources, or into a Bitmap handed back through a ResultCallback wrapped in a Resource. Every
 * method takes an untyped target plus a width and height and returns a boolean, whose meaning the
 * interface does not define.
 */
package app.ads.sdk.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.livedata.Resource;
import app.livedata.ResultCallback;

public interface ImageLoader {
    boolean loadImageFit(ImageView imageView,
                         final Object target, int w, int h,
                         int placeHolderResId, int errorHolderResId);

    /**
     * centerCrop is passed as an int rather than a boolean, so the values it accepts are set by
     * the implementation.
     */
    boolean loadImageSized(ImageView imageView,
                           Object target, int w, int h, int placeHolderResId,
                           int errorResId, int centerCrop);

    boolean loadImageWithCallback(Context context,
                                  Object target, int w, int h,
                                  ResultCallback<Resource<Bitmap>> listener);

    boolean loadBitmap(Context context,
                       Object target, int w, int h,
                       ResultCallback<Resource<Bitmap>> listener);

    /**
     * mode is an int with no values defined here, and it sits between the size arguments and the
     * callback.
     */
    boolean loadImageWithSize(Context context,
                              Object target, int w, int h, int mode,
                              ResultCallback<Resource<Bitmap>> listener);

    boolean loadThumbnail(ImageView imageView,
                          Object target, int w, int h,
                          int placeHolderResId, int errorHolderResId);

}
