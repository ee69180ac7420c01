/*
 * Connects the Heytap push SDK to the PushChannel interface for the OPPO channel type. initialize
 * keeps the context and starts the SDK. requestNotificationPermission needs that stored context
 * and asks the SDK for notification permission only when the permission is missing.
 */
package app.push.heytap

import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import app.push.ChannelType
import app.push.channel.PushChannel
import app.text.TextDecoder
import app.util5.LogFacade
import com.text.codec.util.StringDecoder
import com.heytap.mcssdk.PushService
import com.heytap.msp.push.HeytapPushManager

class HeytapPushChannel : PushChannel {
    override val channel: ChannelType = ChannelType.OPPO
    private var context: Context? = null

    override fun initialize(context: Context, debug: Boolean) {
        this.context = context
        LogFacade.noticeMessage(TextDecoder.decode(byteArrayOf(), 17), TextDecoder.decode(byteArrayOf(), 242))
        try {
            // Any exception from SDK startup is caught and ignored, so initialize never throws.
            HeytapPushManager.init(context, debug)
        } catch (_: Exception) {
        }
    }

    override fun requestNotificationPermission() {
        val ctx = this.context
        if (ctx == null) {
            LogFacade.debugMessage(StringDecoder.decode(byteArrayOf(), 19), TextDecoder.decode(byteArrayOf(), 51))
            return
        }
        val sdkInt = Build.VERSION.SDK_INT
        // Below API 33 notifications need no runtime permission, so nothing is requested.
        if (sdkInt < 33) {
            LogFacade.noticeMessage(StringDecoder.decode(byteArrayOf(), 153), StringDecoder.decode(byteArrayOf(), 128))
            return
        }
        val permissionState = ContextCompat.checkSelfPermission(ctx, TextDecoder.decode(byteArrayOf(), 168))
        // PackageManager.PERMISSION_GRANTED is 0, so any other value means the permission is not
        // held.
        if (permissionState != 0) { // denied
            PushService.getInstance().requestNotificationPermission()
        }
    }

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), 81)
    }
}
