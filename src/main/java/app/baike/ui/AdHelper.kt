/*
 * Attaches the shared PlayerHolder player to a view group for as long as the given lifecycle
 * allows, reusing PlayerHolder's current video type and tag and passing the ad position through.
 */
package app.baike.ui

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.video.model.ExtraMarker
import app.video.model.PlayerHolder
import app.video.model.ViewGroupActivityResolver

object AdHelper {
    fun bindAd(lifecycle: Lifecycle, viewGroup: ViewGroup, adPosition: Int = 0, action: () -> Unit = NoOpAction) {
        PlayerHolder.attachPlayer(lifecycle,
            PlayerHolder.videoType,
            PlayerHolder.getTag(),
            ViewGroupActivityResolver(viewGroup),
            adPosition,
            object : ExtraMarker {})
    }
}
