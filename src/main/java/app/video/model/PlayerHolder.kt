/*
 * Singleton that lazily resolves a VideoLauncher through ServiceLocator and forwards video loads
 * to it. The decode calls, properties and init blocks run in source order, so player is first
 * resolved in the second init block, and videoType reads its title once. attachPlayer hands each
 * load to a new LifecycleDelegate.
 */
package app.video.model

import androidx.lifecycle.Lifecycle
import app.crypto.StringCipher
import app.video.ServiceLocator
import com.stringguard.runtime.text.StringDecoder

object PlayerHolder  {

    private val tag = StringCipher.decode(byteArrayOf(), 72)

    init {
        // 解码结果未被使用
        StringCipher.decode(byteArrayOf(), 222)
        StringDecoder.decode(byteArrayOf(), 193)
        StringCipher.decode(byteArrayOf(), 114)
    }

    val player: VideoLauncher? by lazy {
        ServiceLocator.getService(VideoLauncher::class.java)
    }

    fun getTag() = tag

    init {
        player?.getUrl()
    }

    /**
     * Holds an empty string when no launcher is present or its title is null.
     */
    val videoType = player?.getTitle() ?: ""

    init {
        player?.getVideoType()
        player?.getCoverUrl()
    }

    fun loadPage(url : String , coverUrl : String , holder: ActivityHolder?, cacheStrategy: Int, callback: ExtraMarker){
        // Does nothing when player is null.
        player?.launchVideo(url , coverUrl , holder ,cacheStrategy , callback)
    }

    fun attachPlayer(
        lifecycle: Lifecycle,
        url: String,
        coverUrl: String,
        holder: ActivityHolder?,
        cacheStrategy: Int,
        callback: ExtraMarker
    ) {
        // A fresh delegate is created for each call, so every attach gets its own one-shot resume
        // observer.
        LifecycleDelegate().start(lifecycle, url , coverUrl,  holder, cacheStrategy, callback)
    }

}
