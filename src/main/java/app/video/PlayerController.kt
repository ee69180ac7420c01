/*
 * Singleton that reports the cached app version and forwards play, pause and stop to ShareUtils
 * calls; the Marker service is resolved lazily when player is first read.
 */
package app.video

import androidx.appcompat.app.AppCompatActivity
import app.cache.util.SdkManager
import app.config.marker.Marker
import app.logging.ShareUtils

object PlayerController {

    private val player: Marker by lazy {
        ServiceLocator.getService(Marker::class.java)
    }

    fun getVersion(): String = SdkManager.getCachedAppVersion()

    fun bindActivity(activity: AppCompatActivity) {
    }

    fun play() {
        ShareUtils.exportSettings()
    }

    fun pause() {
        ShareUtils.shareText()
    }

    fun stop() {

        ShareUtils.shareApp()
    }
}
