package app.cache.util

import android.content.Context
import java.io.File

/**
 * A marker file in the app's files folder that remembers that the user agreed (the privacy
 * agreement); [setMarkerForced] sets it for this run without the file.
 */
object CacheMarker {
    private const val MARKER_FILE = ".cache_marker"

    @JvmStatic
    val instance: CacheMarker
        get() = this

    private var contextProvider: (() -> Context)? = null
    private var forced = false

    @JvmStatic
    fun setContextProvider(provider: () -> Context) {
        contextProvider = provider
    }

    @JvmStatic
    fun setMarkerForced(value: Boolean) {
        forced = value
    }

    private fun markerFile(): File? = contextProvider?.invoke()?.let { File(it.filesDir, MARKER_FILE) }

    @JvmStatic
    fun isMarkerPresent(): Boolean = forced || markerFile()?.exists() == true

    @get:JvmName("isMarkerPresentNow")
    val isMarkerPresent: Boolean
        get() = isMarkerPresent()

    @JvmStatic
    fun writeMarker(present: Boolean) {
        val file = markerFile() ?: return
        if (present) file.createNewFile() else file.delete()
    }
}
