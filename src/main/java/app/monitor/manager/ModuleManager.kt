/*
 * Keeps one shared set of monitoring modules, currently a single ConnectivityModule, and starts or
 * stops them together. The list is built lazily on first use, and every module gets the same
 * callback, so each change a module reports goes to postEvent. postEvent adds the network flag,
 * the module type and the current time, then dispatches the result through EventHub. The started
 * flag is never cleared, so startAll runs only once per instance, while stopAll can be called any
 * number of times.
 */
package app.monitor.manager

import android.content.Context
import app.util5.LogFacade
import app.events.DedupeKey
import app.events.EventHub
import app.net.connectivity.monitor.Event
import app.net.connectivity.monitor.EventCallback
import app.net.connectivity.monitor.NetworkMonitor2
import app.monitor.manager.network.ConnectivityModule
import app.text.codec.core.bytes.ByteStringDecoder
import com.text.codec.util.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * [模块管理器]
 *
 * 系统多个监控模块的单例管理器，统一管理和控制各个监控模块的生命周期
 *
 * Singleton manager for system monitoring modules, responsible for unified management and lifecycle control
 * of various monitoring modules.
 *
 */

class ModuleManager {

    companion object {

        /**
         * 单例实例
         */
        @JvmStatic
        val instance: ModuleManager = ModuleManager()

        /**
         * 日志标签
         */
        private val tag = StringDecoder.decode(byteArrayOf(), 233)
    }

    /**
     * 标记是否已启动过
     */
    private val started = AtomicBoolean()

    /**
     * 事件监听器
     */
    private val listener = EventCallback { e, hasNet ->
        postEvent(e, hasNet)
    }

    /**
     * 所有需要管理的监控模块列表
     */
    private val modules by lazy {
        // The listener is attached before the list is returned, so each module already has the
        // callback when startAll or stopAll first reaches it.
        val list = ArrayList<NetworkMonitor2>()
        list.add(ConnectivityModule())
        list.forEach { it.swapListener(listener) }
        list
    }

    /**
     * 停止所有模块监控
     * @param context 上下文
     */
    fun stopAll(context: Context) {
        modules.forEach {
            it.stop()
        }
    }

    /**
     * 启动所有模块监控
     * @param context 上下文，用于启动监控操作
     */
    fun startAll(context: Context) {
        // compareAndSet lets only the first caller through, even across threads, and every later
        // call returns at once.
        if (!started.compareAndSet(false, true)) {
            return
        }
        modules.forEach {
            it.start(context)
        }
        LogFacade.noticeMessage(ByteStringDecoder.decode(byteArrayOf(), 221), ByteStringDecoder.decode(byteArrayOf(), 5))
    }

    /**
     * 发送事件到事件中心
     *
     * 将ModuleManager中的事件转发到统一的事件中心
     *
     * @param module 事件对象
     * @param hasNet 网络状态
     */
    private fun postEvent(module: Event, hasNet: Any?) {
        // The cast requires hasNet to be a non-null Boolean; any other value throws here before
        // anything is dispatched.
        val dedupeKey = DedupeKey(
            hasNetwork = hasNet as Boolean,
            networkType = module.type,
            timestampMs = System.currentTimeMillis(),
        )
        EventHub.getInstanceLazy().dispatch(dedupeKey)
    }
}
