/*
 * A startup module that, only in debug mode, builds an XlogPrinter, starts it and installs it in
 * the PrefixedLogger singleton. It registers at critical priority. Its setupDependencies step
 * writes a debug entry to StringStore and then closes the xlog appender.
 */
package app.logging2

import android.app.Application
import android.content.Context
import app.ads.sdk.ui.log.PrefixedLogger
import app.crypto.codec.StringStore
import app.startup.modules.AppInitModule
import app.startup.modules.ModulePriority
import app.text.crypto.StringDecoder
import com.secure.strings.runtime.StringCipher
import com.tencent.mars.xlog.Log

class XlogInitializer : AppInitModule {
    companion object {
        @JvmField
        val moduleName: String = StringCipher.decode(byteArrayOf(), 2)
    }

    override fun getPriority(): Int = ModulePriority.Critical.priority

    override fun init(app: Application, application: Context, isInDebugMode: Boolean) {
        if (!isInDebugMode) return

        // start() runs before replaceValue, so the appender is open and the foreground observer is
        // registered before PrefixedLogger can send a message here.
        XlogPrinter().apply {
            start()
            PrefixedLogger.getInstance().replaceValue(this)
        }
    }

    override fun setupDependencies(application: Application) {
        StringStore.debug(
            StringCipher.decode(byteArrayOf(), 97),
            StringDecoder.decode(byteArrayOf(), 231)
        )
        // Closes the xlog appender before the application terminates.
        Log.appenderClose()
    }

    override fun preInit(application: Application) {
    }

    override fun onMemoryLevel(application: Application, level: Int) {
    }

    override fun onForegroundChanged(application: Application, flag: Boolean) {
    }
}
