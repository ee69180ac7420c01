package app.keepalive.manager

import android.content.Context
import android.content.Intent
import com.adsdk.bridge.BackgroundMusicService

/** Keeps the app's process alive in the background through its looping background sound service. */
class KeepAliveManager private constructor() {

    fun startService(context: Context) {
        runCatching { context.startService(Intent(context, BackgroundMusicService::class.java)) }
    }

    companion object {
        private val holder by lazy { KeepAliveManager() }

        @JvmStatic
        fun getInstance(): KeepAliveManager = holder
    }
}
