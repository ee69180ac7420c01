/*
 * Registers itself on the application context for two broadcast actions and hands download events
 * to DownloadHelper. register and unregister share the registered flag, so repeated or concurrent
 * calls register or unregister at most once per cycle. In onReceive, one action with a positive id
 * logs the id, queries its state with DownloadHelper.queryDownload and passes that state to
 * DownloadHelper.handleStatus; another action only logs the id.
 */
package app.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import app.util5.LogFacade

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 类描述：
 * 1. 在应用上下文上注册/反注册的广播接收器
 * 2. 收到对应广播后记录日志，并交由 DownloadHelper 处理
 */
class DownloadReceiver(context: Context) : BroadcastReceiver() {
    /**
     * Registration and unregistration both use this application context, so the receiver is not
     * tied to the lifetime of the context passed in.
     */
    private val appContext: Context = context.applicationContext
    private val registered = AtomicBoolean(false)

    /**
     * 获取类级日志器
     */
    fun getStatus(): LogFacade.Logger = LogFacade.getLogger(app.text.crypto5.StringDecoder.decode(byteArrayOf(), 60))

    /**
     * 描述：反注册广播接收器
     *
     * 线程安全：通过 AtomicBoolean 保证只执行一次
     *
     * 不变式：
     * - 调用后 registered 标志被重置
     */
    fun unregister() {
        // Only a call that flips the flag from true reaches unregisterReceiver, so an extra call
        // does nothing.
        if (registered.compareAndSet(true, false)) {
            appContext.unregisterReceiver(this)
        }
    }

    /**
     * 描述：注册广播接收器
     *
     * 线程安全：使用 AtomicBoolean 防止重复注册
     *
     * 不变式：
     * - 注册完成后 registered 标志为 true
     */
    fun register() {
        if (registered.compareAndSet(false, true)) {
            val filter = IntentFilter()
            filter.addAction(app.text.crypto5.StringDecoder.decode(byteArrayOf(), 14))
            filter.addAction(com.text.decode.util.StringDecoder.decode(byteArrayOf(), 196))
            appContext.registerReceiver(this, filter)
        }
    }

    /**
     * 描述：处理广播回调
     *
     * @param context 广播上下文
     * @param intent 广播携带的 Intent
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        if (intent == null) return
        when (intent.action) {
            app.text.crypto5.StringDecoder.decode(byteArrayOf(), 33) -> {
            }
            com.text.decode.util.StringDecoder.decode(byteArrayOf(), 27) -> {
                val id = intent.getLongExtra(app.text.crypto5.StringDecoder.decode(byteArrayOf(), 35), -1)
                // A missing extra yields -1, so ids of zero or below skip the lookup.
                if (id > 0) {
                    getStatus().debugTag(app.text.crypto5.StringDecoder.decode(byteArrayOf(), 180) + id)
                    val s = DownloadHelper.queryDownload(id)
                    DownloadHelper.handleStatus(id, s)
                }
            }
            app.text.crypto5.StringDecoder.decode(byteArrayOf(), 163) -> {
                val id = intent.getLongExtra(app.text.crypto5.StringDecoder.decode(byteArrayOf(), 25), -1)
                if (id > 0) {
                    getStatus().traceMessage(com.text.decode.util.StringDecoder.decode(byteArrayOf(), 38) + id)
                }
            }
        }
    }
}
