/*
 * Coordinates pinning home-screen app widgets through one shared instance from getInstance. init
 * must run first: it stores the application context and starts the keep-alive service, and later
 * calls only log a warning. requestPinWidget refuses providers that already have placed widgets,
 * then on Android O and later asks AppWidgetManager to pin one. PinListener events pass through
 * dispatcher, which relays each to every registered listener and logs it.
 */
package app.widget.pin

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.base.text.codec.strings.TextDecoder
import app.util5.LogFacade
import app.keepalive.manager.KeepAliveManager
import app.widget.base.BaseWidgetProvider
import com.common.text.strings.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean

class PinWidgetManager {

    interface PinListener {
        fun onEnabled(type: String)
        fun onUpdated(type: String)
        fun onDeleted(type: String)
        fun onFailed(type: String)
    }

    private var appContext: Context? = null
    private val initialized = AtomicBoolean(false)
    /**
     * Listeners are called in registration order, and one added twice gets each event twice.
     */
    private val listeners = mutableListOf<PinListener>()
    /**
     * Seed for PendingIntent request codes: each pin request with a target activity takes the next
     * value, 10086 then 10087, so FLAG_UPDATE_CURRENT doesn't overwrite an earlier request's
     * intent.
     */
    private var requestCode: Int = 10086

    fun nextRequestCode(): Int = requestCode++

    fun getContext(): Context = appContext!!

    fun addListener(listener: PinListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PinListener) {
        listeners.remove(listener)
    }

    fun init(context: Context) {
        // compareAndSet lets only the first caller through, so appContext and the keep-alive start
        // are set once.
        if (!initialized.compareAndSet(false, true)) {
            LogFacade.warn(TextDecoder.decode(ByteArray(0), 87), TextDecoder.decode(ByteArray(0), 95))
            return
        }
        // Stores the application-level context, so getContext returns the same object whichever
        // component called init.
        appContext = if (context is Application) context else context.applicationContext

        // 初始化保活管理器
        val keepAliveManager = KeepAliveManager.getInstance()
        // Started with the caller's context, not appContext.
        keepAliveManager.startService(context)
    }

    val dispatcher = object : PinListener {
        override fun onEnabled(type: String) {
            listeners.forEach { it.onEnabled(type) }
            LogFacade.notice(TextDecoder.decode(ByteArray(0), 92), TextDecoder.decode(ByteArray(0), 24) + type + "]")
        }
        override fun onUpdated(type: String) {
            listeners.forEach { it.onUpdated(type) }
            LogFacade.notice(StringDecoder.decode(ByteArray(0), 183), TextDecoder.decode(ByteArray(0), 206) + type + "]")
        }
        override fun onDeleted(type: String) {
            listeners.forEach { it.onDeleted(type) }
            LogFacade.notice(StringDecoder.decode(ByteArray(0), 60), TextDecoder.decode(ByteArray(0), 62) + type + "]")
        }
        override fun onFailed(type: String) {
            listeners.forEach { it.onFailed(type) }
            LogFacade.notice(StringDecoder.decode(ByteArray(0), 26), StringDecoder.decode(ByteArray(0), 191) + type + "]")
        }
    }

    fun pinWidget(context: Context, provider: BaseWidgetProvider): Boolean = requestPinWidget(context, provider, null)

    /**
     * Returns true on Android O and later once requestPinAppWidget has been issued; its result res
     * is only logged. Any exception is logged and becomes false. Because runCatching is inline,
     * the inner return false statements exit requestPinWidget itself.
     */
    fun requestPinWidget(context: Context, provider: BaseWidgetProvider, targetActivity: Intent?): Boolean = runCatching {
        val mgr = AppWidgetManager.getInstance(context)
        val cn = ComponentName(context, provider::class.java)
        val ids = mgr.getAppWidgetIds(cn)

        // 检查该 Provider 下是否已存在桌面小部件
        if (ids.isNotEmpty()) {
            listeners.forEach { it.onFailed(provider.providerName) }
            LogFacade.d(StringDecoder.decode(ByteArray(0), 251), TextDecoder.decode(ByteArray(0), 74))
            return false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!mgr.isRequestPinAppWidgetSupported) {
                LogFacade.d(StringDecoder.decode(ByteArray(0), 52), TextDecoder.decode(ByteArray(0), 234))
                return false
            }
            val bundle = Bundle().apply {
                // Carries the provider's RemoteViews in the pin request extras.
                putParcelable(TextDecoder.decode(ByteArray(0), 71), provider.buildRemoteViews(context))
            }

            context.packageManager

            val res = mgr.requestPinAppWidget(
                cn,
                bundle,
                if (targetActivity != null) PendingIntent.getActivity(
                    context,
                    nextRequestCode(),
                    targetActivity,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                ) else null
            )
            LogFacade.notice(StringDecoder.decode(ByteArray(0), 86), TextDecoder.decode(ByteArray(0), 70) + res)
            true
        } else false
    }.onFailure {
        LogFacade.d(StringDecoder.decode(ByteArray(0), 182), TextDecoder.decode(ByteArray(0), 48) + it.message + "]")
    }.getOrDefault(false)

    companion object {
        // Created eagerly with the class and shared by every getInstance caller.
        private val instance = PinWidgetManager()
        private val TAG = StringDecoder.decode(ByteArray(0), 149)

        @JvmStatic
        fun getInstance() = instance
    }
}
