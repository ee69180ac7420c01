/*
 * Gives callers one shared ImageLoader that passes every call to a delegate it gets from
 * getOrCreate() in the Lazy2 base. create() is the factory for that delegate, and here it builds a
 * NullImageLoader. Three non-override helpers fill in default arguments and reorder them into the
 * delegate's methods. getInstance() returns the single instance held by the companion.
 */
package app.ads.sdk.ui.image

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.lazy.Lazy2
import app.livedata.Resource
import app.livedata.ResultCallback
import app.text.crypto.strings.codec.StringDecoder

/** Image loader that forwards every call to a delegate created on first use. */
class LazyImageLoader : Lazy2<ImageLoader>(), ImageLoader {
    /**
     * Whatever this returns receives every forwarded call, so changing the returned type changes
     * all loading behaviour at once.
     */
    override fun create(): ImageLoader {
        return NullImageLoader()
    }

    /**
     * placeholder fills both the width and height slots of loadImageFit, and width and height land
     * in extra1 and extra2; for example (v, m, 5, 100, 200) becomes loadImageFit(v, m, 5, 5, 100,
     * 200).
     */
    fun loadIntoViewDefault(view: ImageView, model: Any, placeholder: Int = 0, width: Int = 0, height: Int = 0): Boolean {
        return loadImageFit(view, model, placeholder, placeholder, width, height)
    }

    /**
     * Uses the same argument mapping as loadIntoViewDefault, but routes it to loadThumbnail.
     */
    fun loadIntoViewAtSize(view: ImageView, model: Any, placeholder: Int = 0, width: Int = 0, height: Int = 0): Boolean {
        return loadThumbnail(view, model, placeholder, placeholder, width, height)
    }

    /**
     * sizeDp goes to the width slot, placeholder to both height and extra1, and width and height
     * to extra2 and extra3.
     */
    fun loadIntoViewIndexed(view: ImageView, model: Any, sizeDp: Int = 0, placeholder: Int = 0, width: Int = 0, height: Int = 0): Boolean {
        return loadImageSized(view, model, sizeDp, placeholder, placeholder, width, height)
    }

    /**
     * Each override here returns the delegate's Boolean unchanged, so callers see exactly what the
     * delegate reports.
     */
    override fun loadImageWithCallback(context: Context, model: Any, width: Int, height: Int, callback: ResultCallback<Resource<Bitmap>>): Boolean {
        return getOrCreate().loadImageWithCallback(context, model, width, height, callback)
    }

    override fun loadImageSized(view: ImageView, model: Any, width: Int, height: Int, extra1: Int, extra2: Int, extra3: Int): Boolean {
        return getOrCreate().loadImageSized(view, model, width, height, extra1, extra2, extra3)
    }

    override fun loadImageFit(view: ImageView, model: Any, width: Int, height: Int, extra1: Int, extra2: Int): Boolean {
        return getOrCreate().loadImageFit(view, model, width, height, extra1, extra2)
    }

    override fun loadThumbnail(view: ImageView, model: Any, width: Int, height: Int, extra1: Int, extra2: Int): Boolean {
        return getOrCreate().loadThumbnail(view, model, width, height, extra1, extra2)
    }

    override fun loadImageWithSize(context: Context, model: Any, width: Int, height: Int, extra: Int, callback: ResultCallback<Resource<Bitmap>>): Boolean {
        return getOrCreate().loadImageWithSize(context, model, width, height, extra, callback)
    }

    override fun loadBitmap(context: Context, model: Any, width: Int, height: Int, callback: ResultCallback<Resource<Bitmap>>): Boolean {
        return getOrCreate().loadBitmap(context, model, width, height, callback)
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), 103)

        /**
         * Built on the first getInstance() call; Kotlin's default lazy is synchronized, so callers
         * racing on that first call all receive the same object.
         */
        private val sharedInstance: LazyImageLoader by lazy { LazyImageLoader() }

        @JvmStatic
        fun getInstance(): LazyImageLoader = sharedInstance
    }
}
