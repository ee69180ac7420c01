package app.wallpaper.target

import android.util.LruCache

/** The wallpaper pictures loaded so far: each list of [ImageItem]s under the key of the pictures it was loaded for. */
object WallpaperImageLoader {
    /** The pictures one list was loaded from. */
    data class CacheKey(val paths: List<String>)

    private val imageCache = LruCache<CacheKey, ArrayList<ImageItem>>(8)

    @JvmStatic
    fun getImageCache(): LruCache<CacheKey, ArrayList<ImageItem>> = imageCache
}
