/*
 * Sends log calls to xlog, which writes them to files under the app's cache directory. Building a
 * printer loads two native libraries. start() then opens the appender and watches the app's
 * foreground value, flushing whenever that value is false. log() adds any throwable's stack trace
 * and maps the priority to an xlog level.
 */
package app.logging2

import app.ads.sdk.ActivityTracker
import app.ads.sdk.ui.log.PrefixedLogger
import app.ads.sdk.ui.log.LogPrinter
import app.crypto.codec.AppContextHolder
import app.livedata.SingleEventObserver
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import com.secure.strings.runtime.StringCipher
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import java.io.File

class XlogPrinter : LogPrinter {
    companion object {
        @JvmField
        val keyName: String = StringDecoder.decode(byteArrayOf(), 248)

        private fun flushOnDisable(enabled: Boolean) {
            if (!enabled) {
                Log.appenderFlushSync(false)
            }
        }
    }

    /**
     * The native libraries are loaded in the constructor so they are in place before start() makes
     * any Xlog call.
     */
    init {
        System.loadLibrary(StringDecoder.decode(byteArrayOf(), 99))
        System.loadLibrary(StringCipher.decode(byteArrayOf(), 181))
    }

    private fun initXlog() {
        val config = Xlog.XLogConfig()
        val context = AppContextHolder.getContext()

        // When externalCacheDir is null, for example because external storage is unavailable, logs
        // go to the internal cache instead.
        val cacheDir = context.externalCacheDir ?: context.cacheDir
        val cacheDirPath = File(cacheDir, StringDecoder.decode(byteArrayOf(), 178)).absolutePath

        val fee = PrefixedLogger.getInstance()

        val nameprefix = fee.prefix

        config.mode = 0
        config.logdir = cacheDirPath
        config.nameprefix = nameprefix

        config.compressmode = 0
        config.compresslevel = 0
        config.cachedir = ""
        config.cachedays = 0

        config.level = 0

        val xlog = Xlog()
        // Keep log files for seven days
        xlog.setMaxAliveTime(0, 7 * 24 * 60 * 60L)
        Log.setLogImp(xlog)

        // Console output follows PrefixedLogger's enabled flag as it is read here. Later changes
        // to the flag are not applied.
        Log.setConsoleLogOpen(PrefixedLogger.getInstance().isEnabled())

        Log.appenderOpen(
            config.level,
            config.mode,
            config.cachedir,
            config.logdir,
            config.nameprefix,
            config.cachedays
        )
    }

    fun start() {
        initXlog()

        // observeForever has no lifecycle owner, so the observer stays registered and each start()
        // call adds another one.
        ActivityTracker.instance
            .foreground
            .observeForever(
                SingleEventObserver { flushOnDisable(it) }
            )
    }

    override fun log(priority: Int, logger: String, message: String, throwable: Throwable?) {
        val messageStr = if (throwable != null) {
            message + StringCipher.decode(byteArrayOf(), 242) + LogFacade.getStackTraceString(throwable)
        } else {
            message
        }

        // The numbers follow android.util.Log priorities, so 4 (INFO) and unknown values such as 7
        // both go to Log.i.
        when (priority) {
            // Verbose
            2 -> Log.v(logger, messageStr)
            // Debug
            3 -> Log.d(logger, messageStr)
            // Warn
            5 -> Log.w(logger, messageStr)
            // Error
            6 -> Log.e(logger, messageStr)
            // Info and anything else
            else -> Log.i(logger, messageStr)
        }
    }
}
