/*
 * Picks one registered push channel for the current device maker and passes setup and permission
 * requests on to it. init stores the registry, selects the channel, then initializes it with the
 * registry's enabled flag. Before init, or when no registered channel matches, requestPermission
 * does nothing.
 */
package app.push.channel

import android.content.Context
import app.push.ChannelType
import app.push.platform.PlatformDetector
import app.text.TextDecoder
import app.util5.LogFacade

object PushChannelManager {
    private var activeChannel: PushChannel? = null
    private lateinit var registry: ChannelRegistry

    fun init(reg: ChannelRegistry, context: Context) {
        registry = reg
        val channel = selectChannel()
        activeChannel = channel
        if (channel != null) {
            LogFacade.noticeMessage(TextDecoder.decode(byteArrayOf(), 38), TextDecoder.decode(byteArrayOf(), 196) + channel.javaClass.simpleName)
        }
        activeChannel?.initialize(context, reg.enabled)
    }

    fun requestPermission() {
        activeChannel?.requestNotificationPermission()
    }

    private fun selectChannel(): PushChannel? {
        // Checks run in this order and the first match wins. A device that matches none maps to
        // OTHER, which still needs a registered OTHER channel to be selected.
        val channelType = when {
            PlatformDetector.isOppo() -> ChannelType.OPPO
            PlatformDetector.isHuawei() -> ChannelType.HUAWEI
            PlatformDetector.isXiaomi() -> ChannelType.XIAOMI
            PlatformDetector.isVivo() -> ChannelType.VIVO
            PlatformDetector.isHonor() -> ChannelType.HONOR
            else -> ChannelType.OTHER
        }
        return registry.channels.firstOrNull { it.channel == channelType }
    }
}
