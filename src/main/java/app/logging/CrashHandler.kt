/*
 * Installs a process-wide handler for uncaught exceptions. On a crash it appends a report to a
 * timestamped file, passes the error to LogFacade, calls whatever default handler existed before
 * install, and then kills the process. The report starts with device, OS and app version details
 * and a date, followed by the stack trace. Only the first call to install takes effect.
 */
package app.logging

import android.os.Build
import android.os.Environment
import app.events2.AppContext
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import com.obfuscator.strings.runtime.StringUnpacker
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("KotlinConstantConditions")
object CrashHandler {
    /**
     * The handler captured at install time. If none was set, the crash is only written to file and
     * LogFacade before the process is killed.
     */
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Guards against a second install. Without it, uncaughtHandler would capture itself as
     * defaultHandler and call itself recursively.
     */
    private var installed = false

    private val uncaughtHandler =
        Thread.UncaughtExceptionHandler { thread, error -> handleUncaught(thread, error) }

    private val tag = StringDecoder.decode(byteArrayOf(), 168)

    private fun buildReport(): String {
        // Looks up this app's own package to read versionCode and versionName for the report.
        val pi = AppContext.getApplication().packageManager.getPackageInfo(AppContext.getApplication().packageName, 1)

        // Joins decoded label strings with Build model, manufacturer, OS release, SDK level, the
        // app's version code and name, and the current date formatted by DateUtils.
        val text = StringDecoder.decode(byteArrayOf(), 245) +
                android.os.Build.MODEL +
                StringUnpacker.decode(byteArrayOf(), 207) +
                StringDecoder.decode(byteArrayOf(), 242) +
                android.os.Build.MANUFACTURER + StringUnpacker.decode(byteArrayOf(), 70) + StringUnpacker.decode(byteArrayOf(), 15) + Build.VERSION.RELEASE +
                StringDecoder.decode(byteArrayOf(), 158) +
                Build.VERSION.SDK_INT + StringUnpacker.decode(byteArrayOf(), 103) +
                StringDecoder.decode(byteArrayOf(), 115) + pi.versionCode + StringDecoder.decode(byteArrayOf(), 243) + StringUnpacker.decode(byteArrayOf(), 96) +
                pi.versionName + StringUnpacker.decode(byteArrayOf(), 144) + StringDecoder.decode(byteArrayOf(), 240) +
                DateUtils.formatDate(
                    Date(),
                    StringUnpacker.decode(byteArrayOf(), 221),
                ) +
                StringUnpacker.decode(byteArrayOf(), 59)
        return text
    }

    private fun writeCrashLog(
        thread: Thread,
        e: Throwable,
    ): Boolean {
        val f: File
        // Fall back to internal storage when external storage is unavailable and removable
        if (StringUnpacker.decode(byteArrayOf(), 249) == Environment.getExternalStorageState() ||
            !Environment.isExternalStorageRemovable()
        ) {
            f = File(AppContext.getApplication().getExternalFilesDir(""), StringUnpacker.decode(byteArrayOf(), 33))
        } else {
            f = File(AppContext.getApplication().filesDir, StringUnpacker.decode(byteArrayOf(), 23))
        }
        // The result of mkdirs is not checked. If the directory cannot be created, the failure
        // appears as an exception when the writer opens the file, and that exception is caught
        // below.
        if (!f.exists()) {
            f.mkdirs()
        }
        val time =
            SimpleDateFormat(StringUnpacker.decode(byteArrayOf(), 66), Locale.getDefault()).format(Date())
        // The file name is a prefix, a timestamp in the default locale, and a suffix. FileWriter
        // opens in append mode, so crashes with the same formatted time add to one file.
        val path = StringUnpacker.decode(byteArrayOf(), 252) + time + StringDecoder.decode(byteArrayOf(), 71)
        val file = File(f, path)
        LogWriter.logWarning(StringUnpacker.decode(byteArrayOf(), 20), StringUnpacker.decode(byteArrayOf(), 137) + file)
        var bw: BufferedWriter? = null
        var pw: PrintWriter? = null
        try {
            bw = BufferedWriter(FileWriter(file, true))
            pw = PrintWriter(bw)
            pw.print(buildReport())
            e.printStackTrace(pw)
            pw.write(StringUnpacker.decode(byteArrayOf(), 95))
            return true
        } catch (ex: java.lang.Exception) {
            // Any failure while opening or writing returns false, and handleUncaught ignores that
            // result.
            ex.printStackTrace()
            return false
        } finally {
            bw?.close()
            pw?.close()
        }
    }

    private fun handleUncaught(
        t: Thread,
        e: Throwable,
    ) {
        try {
            // The file is written first, so the report exists even if LogFacade or the previous
            // handler then fails.
            writeCrashLog(t, e)
            try {
                LogFacade.logFormatted(e, StringDecoder.decode(byteArrayOf(), 161))
            } catch (e0: java.lang.Exception) {
                // reporting failures must not prevent the previous handler from running
            }
            // An exception thrown by the previous handler is caught and printed, so the process
            // kill below still runs.
            defaultHandler?.uncaughtException(t, e)
        } catch (e0: java.lang.Exception) {
            e0.printStackTrace()
        }
        // These calls end the process even when no previous handler terminated it. If they return,
        // the throw leaves the handler with an exception.
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(1)
        throw RuntimeException(StringDecoder.decode(byteArrayOf(), 156))
    }

    fun install() {
        if (installed) return
        installed = true

        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
    }
}
