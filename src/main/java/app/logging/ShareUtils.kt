/*
 * Opens in-app web pages: shareApp, shareText, shareLog and exportSettings each build a URL and
 * pass it to WebNavigator2.openPage with a null first argument and a WebParams carrying that URL
 * plus a decoded title and source label. The URL comes from RootChecker called with version code,
 * app name and channel id, from an SdkManager.getValueFor lookup with a decoded suffix, or from
 * encoded device values. Nothing is stored between calls, so the methods can run in any order.
 */
package app.logging

import app.cache.util.SdkManager
import app.events2.AppContext
import app.pipe.sense.web.WebNavigator2
import app.security.root.RootChecker
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import com.ljs.qsztq.R
import com.text.codec.util.TextDecoder
import okio.ByteString.Companion.toByteString

object ShareUtils {

    private fun getAppName(): String = AppContext.getString(R.string.app_name)

    /**
     * The channel id feeds both RootChecker URL builders and getModeCode, so changing its source
     * changes the URLs and the mode code together.
     */
    private fun getShareKey(): String = SdkManager.getChannelId()

    fun getVersionCode(): Int = SdkManager.getVersionCode()

    /** The code of the mode the app runs in (`app.ui.mode.ModeIds`): the hash of its channel's name in lower case. */
    fun getModeCode(): Int = getShareKey().lowercase().hashCode()

    fun shareApp() {
        // The three arguments go in the order version code, app name, channel id, and the returned
        // string is used directly as the page URL.
        val shareUrl = RootChecker.logDetection(
            getVersionCode(),
            getAppName(),
            getShareKey()
        )
        WebNavigator2.openPage(
            null,
            WebNavigator2.WebParams(
                url = shareUrl,
                title = TextDecoder.decode(byteArrayOf(), 243),
                source = StringDecoder.decode(byteArrayOf(), 75)
            )
        )
    }

    fun shareText() {
        // Same inputs as shareApp, but logSuspicion builds the URL.
        val shareText = RootChecker.logSuspicion(
            getVersionCode(),
            getAppName(),
            getShareKey()
        )
        WebNavigator2.openPage(
            null,
            WebNavigator2.WebParams(
                url = shareText,
                title = StringDecoder.decode(byteArrayOf(), 130),
                source = StringDecoder.decode(byteArrayOf(), 3)
            )
        )
    }

    fun shareLog() {
        // The suffix is joined by plain concatenation, so any separator it needs must already be
        // part of one of the two strings.
        val logShareUrl = SdkManager.getValueFor(StringDecoder.decode(byteArrayOf(), 103)) + StringDecoder.decode(byteArrayOf(), 84)
        WebNavigator2.openPage(
            null,
            WebNavigator2.WebParams(
                url = logShareUrl,
                title = StringDecoder.decode(byteArrayOf(), 159),
                source = StringDecoder.decode(byteArrayOf(), 64)
            )
        )
    }

    // Builds the export URL with the device parameters encoded as base64url; falls back to a fixed URL on failure
    fun exportSettings() {
        // The try covers every step, including the SdkManager reads and decoding, so any Exception
        // switches to the fallback URL and a page still opens.
        val exportUrl = try {
            val params = listOf(
                TextDecoder.decode(byteArrayOf(), 24) to SdkManager.getAppId(),
                TextDecoder.decode(byteArrayOf(), 72) to SdkManager.getManufacturer(),
                TextDecoder.decode(byteArrayOf(), 124) to SdkManager.getProviderName()
            )
            val separator = StringDecoder.decode(byteArrayOf(), 195)
            // Values are joined without URL escaping; the base64url step below restricts what
            // reaches the URL to that alphabet.
            val queryString = params.map { "${it.first}=${it.second}" }.joinToString(separator)
            val loggerPrefix = TextDecoder.decode(byteArrayOf(), 66)
            LogFacade.trace(loggerPrefix + queryString)
            // The string becomes bytes (UTF-8 by default) before encoding; for example "a=1" is
            // bytes 61 3D 31, which encode to "YT0x".
            val encodedValue = queryString.toByteArray().toByteString().base64Url()
            val paramPrefix = StringDecoder.decode(byteArrayOf(), 101)
            LogFacade.trace(paramPrefix + encodedValue)
            val exportBaseUrl = SdkManager.getValueFor(TextDecoder.decode(byteArrayOf(), 22))
            // Result is configured base URL, a decoded joiner, then the encoded query.
            exportBaseUrl + StringDecoder.decode(byteArrayOf(), 232) + encodedValue
        } catch (exportErr: Exception) {
            StringDecoder.decode(byteArrayOf(), 2)
        }

        WebNavigator2.openPage(
            null,
            WebNavigator2.WebParams(
                url = exportUrl,
                title = TextDecoder.decode(byteArrayOf(), 111),
                source = TextDecoder.decode(byteArrayOf(), 155)
            )
        )
    }
}
