/*
 * Watches two broadcast actions through a receiver registered on the application context and
 * reports each matching broadcast as connected or disconnected through onConnectivityChanged.
 * start must run before stop, because it stores the context that stop later uses to unregister; if
 * start never ran, stop does nothing.
 */
package app.monitor.manager.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.net.connectivity.monitor.NetworkMonitor2
import app.text.codec.core.bytes.ByteStringDecoder
import com.text.codec.util.StringDecoder

/**
 * 网络连接监控模块
 *
 * 注册广播接收器，并在收到相关广播时回调状态变化
 *
 */

class ConnectivityModule : NetworkMonitor2() {

    /**
     * 应用上下文
     */
    private var context: Context? = null

    /**
     * 广播接收器
     * 只处理两种指定的广播，并触发状态变化回调
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            if (intent.action == StringDecoder.decode(byteArrayOf(), 31) ||
                intent.action == ByteStringDecoder.decode(byteArrayOf(), 85)
            ) {
                // The result is true only when the action equals the string decoded with key 162;
                // any other action yields false.
                val connected = when (intent.action) {
                    StringDecoder.decode(byteArrayOf(), 137) -> false
                    StringDecoder.decode(byteArrayOf(), 162) -> true
                    else -> false
                }
                onConnectivityChanged(connected)
            }
        }
    }

    /**
     * 模块类型
     */
    override val type: String
        get() = StringDecoder.decode(byteArrayOf(), 112)

    /**
     * 获取模块名称
     * @return 模块名称
     */
    override fun name(): String {
        return StringDecoder.decode(byteArrayOf(), 104)
    }

    /**
     * 开启监控
     * 注册广播接收器
     * @param context 上下文
     */
    override fun start(context: Context) {
        // The application context is stored rather than the caller's, so the registration is not
        // tied to a short-lived component.
        this.context = context.applicationContext

        val filter = IntentFilter().apply {
            addAction(StringDecoder.decode(byteArrayOf(), 247))
            addAction(ByteStringDecoder.decode(byteArrayOf(), 14))
        }

        // Registration failures are swallowed, so the module stays silent without telling the
        // caller.
        try {
            this.context?.registerReceiver(receiver, filter)
        } catch (_: Exception) {
        }
    }

    /**
     * 停止监控
     * 注销广播接收器
     */
    override fun stop() {
        try {
            context?.unregisterReceiver(receiver)
        } catch (_: Exception) {
            // 忽略异常，可能是接收器未注册
        }
    }
}
