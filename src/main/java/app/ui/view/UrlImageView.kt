/*
 * Defers loading an image URL until layout, so the request can be sized to the view's bounds.
 * setImageUrl resets the loaded flag and requests a layout. onLayout then starts one load per URL,
 * guarded by compareAndSet, using the larger side as a square target, or 360x640 dp when no size
 * is known yet.
 */
package app.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.ads.sdk.ui.image.LazyImageLoader
import app.crypto.codec.DimensionUtil
import app.text.crypto.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Image view that loads its URL once it has been laid out,
 * at a size derived from its layout bounds.
 */
class UrlImageView : AppCompatImageView {

    private var imageUrl: String = ""
    private var loaded = AtomicBoolean(false)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    fun setImageUrl(url: String) {
        if (url != imageUrl) {
            imageUrl = url
            loaded.set(false)
            requestLayout()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val w = right - left
        val h = bottom - top

        // An empty URL never loads. Later layouts skip loading until setImageUrl receives a
        // different URL.
        if (imageUrl.isNotEmpty() && loaded.compareAndSet(false, true)) {
            if (w <= 0 && h <= 0) {
                // No size yet: fall back to 360x640 dp
                val maxWidth = DimensionUtil.dpToPx(360f)
                val maxHeight = DimensionUtil.dpToPx(640f)
                LazyImageLoader.getInstance().loadIntoViewAtSize(this, imageUrl, 0, maxWidth, maxHeight)
            } else {
                // For example, 300x500 bounds request a 500x500 image.
                val size = maxOf(w, h)
                LazyImageLoader.getInstance().loadIntoViewAtSize(this, imageUrl, 0, size, size)
            }
        }
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 248)
    }
}
