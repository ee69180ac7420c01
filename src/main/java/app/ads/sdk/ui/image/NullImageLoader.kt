/*
 * Acts as an ImageLoader that does no loading: each of its six methods writes one DefaultLogger
 * entry made from two decoded strings and returns false. None of them touches the view, the
 * context, the model or the callback. It holds no state, so any instance behaves like any other,
 * and LazyImageLoader's create() returns one as its delegate.
 */
package app.ads.sdk.ui.image

import app.ads.sdk.ui.log.log
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.livedata.Resource
import app.livedata.ResultCallback
import app.log.impl.DefaultLogger
import app.text.crypto.strings.codec.StringDecoder
import com.textcodec.lib.text.TextDecoder

/** Image loader that loads nothing: each request is logged and reported as not handled. */
class NullImageLoader : ImageLoader {
    override fun loadImageWithCallback(context: Context, model: Any, width: Int, height: Int, callback: ResultCallback<Resource<Bitmap>>): Boolean {
        // The callback is never invoked, so a caller waiting on it for a Resource gets nothing;
        // the false return is the only signal it receives.
        DefaultLogger.log(StringDecoder.decode(byteArrayOf(), 131), TextDecoder.decode(byteArrayOf(), 211))
        return false
    }

    /**
     * width, height and extra are ignored, and the size arguments of every method below are
     * ignored in the same way.
     */
    override fun loadImageWithSize(context: Context, model: Any, width: Int, height: Int, extra: Int, callback: ResultCallback<Resource<Bitmap>>): Boolean {
        DefaultLogger.log(TextDecoder.decode(byteArrayOf(), 194), TextDecoder.decode(byteArrayOf(), 184))
        return false
    }

    override fun loadBitmap(context: Context, model: Any, width: Int, height: Int, callback: ResultCallback<Resource<Bitmap>>): Boolean {
        DefaultLogger.log(StringDecoder.decode(byteArrayOf(), 28), TextDecoder.decode(byteArrayOf(), 54))
        return false
    }

    /**
     * The ImageView is not changed, so whatever it showed before the call stays on screen.
     */
    override fun loadImageFit(view: ImageView, model: Any, width: Int, height: Int, extra1: Int, extra2: Int): Boolean {
        DefaultLogger.log(TextDecoder.decode(byteArrayOf(), 10), StringDecoder.decode(byteArrayOf(), 91))
        return false
    }

    override fun loadThumbnail(view: ImageView, model: Any, width: Int, height: Int, extra1: Int, extra2: Int): Boolean {
        DefaultLogger.log(StringDecoder.decode(byteArrayOf(), 196), StringDecoder.decode(byteArrayOf(), 104))
        return false
    }

    override fun loadImageSized(view: ImageView, model: Any, width: Int, height: Int, extra1: Int, extra2: Int, extra3: Int): Boolean {
        DefaultLogger.log(TextDecoder.decode(byteArrayOf(), 228), TextDecoder.decode(byteArrayOf(), 91))
        return false
    }

    companion object {
        @JvmField
        val DEFAULT_TAG: String = StringDecoder.decode(byteArrayOf(), 6)
    }
}
