package app.wallpaper.target

import android.graphics.Bitmap
import com.runtime.strings.util.StringDecoder
import kotlin.jvm.internal.Ref

class BitmapLoadCallback(
    private val path: String,
    private val items: Ref.ObjectRef<ArrayList<ImageItem>>,
    private val name: String,
    private val key: WallpaperImageLoader.CacheKey
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        bitmap?.let {
            val fallbackName = path.substringAfterLast(StringDecoder.decode(byteArrayOf(-33), 30))
                .substringBeforeLast(StringDecoder.decode(byteArrayOf(48), 47))
            val displayName = name.ifEmpty { fallbackName }
            items.element.add(ImageItem(displayName, path, it))
            WallpaperImageLoader.getImageCache().put(key, items.element)
        }
    }
}
