package app.push.channel

import android.content.Context
import app.push.ChannelType

/** One vendor push service: which vendor it serves, how it starts, and its permission request. */
interface PushChannel {
    val channel: ChannelType

    fun initialize(context: Context, debug: Boolean)

    fun requestNotificationPermission()
}
