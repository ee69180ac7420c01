package app.files

import android.os.HandlerThread

/** One background thread, started on first use, that the app's caches share. */
class CacheThreadHolder private constructor() {

    private val handlerThread by lazy { HandlerThread("cache-thread").apply { start() } }

    fun thread(): HandlerThread = handlerThread

    companion object {
        @JvmStatic
        val instance: CacheThreadHolder by lazy { CacheThreadHolder() }
    }
}
