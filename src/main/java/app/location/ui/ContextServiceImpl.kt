/*
 * Registers a DRouter service that fulfils LocationMarker by opening a page from a decoded route
 * and reporting that no privacy prompt is needed.
 */
package app.location.ui

import android.content.Context
import com.didi.drouter.annotation.Service
import app.ui.fragment.UiUtils
import app.location.module.marker.LocationMarker
import app.text.codec.runtime.internal.StringDecoder

/**
 * 通过 DRouter 注册的 LocationMarker 实现，用于打开页面。
 */
@Service(cache = 2, function = [LocationMarker::class])
class ContextServiceImpl : LocationMarker {
    override fun launchPage(context: Context) {
        UiUtils.openPage(context, StringDecoder.decode(byteArrayOf(), 133))
    }

    /**
     * Always false, so callers relying on this marker never show a prompt first.
     */
    override fun needsPrivacyPrompt(): Boolean {
        return false
    }
}
