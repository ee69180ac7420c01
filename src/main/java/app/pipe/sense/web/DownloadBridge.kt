/*
 * Passes web view download requests on to an EmbedProvider obtained through the router by calling
 * its preload with the URL. Requests with a null or empty URL, or a length of zero or below, are
 * only logged.
 */
package app.pipe.sense.web

import app.router.core.RouterCore
import app.text.StringDecoder
import app.text.crypto.TextDecoder
import app.util5.LogFacade

class DownloadBridge : android.webkit.DownloadListener {
    /**
     * Resolved on first access and then kept. If the router result is not an EmbedProvider, the
     * cached value stays null and every later valid download takes the debug-log branch.
     */
    private val bridgeLazy: EmbedProvider? by lazy(
        fun(): EmbedProvider? {
            return RouterCore.getInstance().build(StringDecoder.decode(byteArrayOf(), 76))
                .navigation() as? EmbedProvider
        }
    )

    private val bridge: EmbedProvider? get() = this.bridgeLazy

    override fun onDownloadStart(
        url: String?, userAgent: String?, contentDisposition: String?,
        mimetype: String?, contentLength: Long
    ): kotlin.Unit {
        when {
            url.isNullOrEmpty() -> {
                LogFacade.debug(TextDecoder.decode(byteArrayOf(), 98))
            }
            // Any length of zero or below stops here, so such a download never reaches preload.
            contentLength <= 0L -> {
                LogFacade.debug(TextDecoder.decode(byteArrayOf(), 181))
            }
            else -> {
                val bridge: EmbedProvider? = this.bridge
                if (bridge != null) {
                    LogFacade.notice((TextDecoder.decode(byteArrayOf(), 1) + url + "]"))
                    // Only the URL is forwarded; the user agent, content disposition and MIME type
                    // are dropped.
                    bridge.preload(url)
                }
                else {
                    LogFacade.debug(StringDecoder.decode(byteArrayOf(), 224))
                }

            }

        }

    }
}
