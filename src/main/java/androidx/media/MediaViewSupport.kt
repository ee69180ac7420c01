package androidx.media

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.renririo.UrlImageView

/** Builds the media view of a self-rendered ad whose network gave none: the ad's image, fetched from its URL. */
object MediaViewSupport {
    @JvmStatic
    fun createView(context: Context, imageUrl: String, kind: Int, owner: LifecycleOwner?): View =
        UrlImageView(context).apply {
            setImageType(kind)
            setImageUrl(imageUrl)
        }
}
