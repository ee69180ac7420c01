/*
 * Finds the name of the current process and derives facts from it. getProcessName tries three
 * sources in order: a reflective static call, a byte read of a file, and ActivityManager's list of
 * running processes. It moves to the next source only when the previous one returns an empty
 * string. Nothing is cached, so every call repeats the lookup.
 */
package app.crypto.codec

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import app.strings.ByteStringDecoder
import com.common.text.StringDecoder
import java.io.FileInputStream
import kotlin.text.Charsets

object ProcessNameUtils {

    /**
     * Exposes the singleton as a static getter for Java callers.
     */
    @JvmStatic
    val instance: ProcessNameUtils get() = this

    private val sharedLabel: String = StringDecoder.decode(byteArrayOf(), 152)

    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    private fun getProcessNameReflect(): String {
        var processName = ""
        try {
            val clazz = Class.forName(ByteStringDecoder.decode(byteArrayOf(), 227), false, Application::class.java.classLoader)
            val method = clazz.getDeclaredMethod(StringDecoder.decode(byteArrayOf(), 181))
            method.isAccessible = true
            val result = method.invoke(null)
            if (result is String) {
                processName = result
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return processName
    }

    // Reads bytes until the first NUL terminator.
    private fun readProcessNameFromFile(): String {
        var inputStream: FileInputStream? = null
        return try {
            val path = StringDecoder.decode(byteArrayOf(), 213)
            inputStream = FileInputStream(path)
            val buffer = ByteArray(256)
            var length = 0
            var current = inputStream.read()
            // read returns -1 at end of stream, so the loop also stops there when no NUL byte
            // appears.
            while (current > 0) {
                buffer[length++] = current.toByte()
                current = inputStream.read()
            }
            String(buffer, 0, length, Charsets.UTF_8)
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        } finally {
            try {
                inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getProcessNameFromActivityManager(): String {
        val pid = android.os.Process.myPid()
        // A null service becomes a NullPointerException, which neither this method nor
        // getProcessName catches.
        val systemService = AppContextHolder.context.getSystemService(StringDecoder.decode(byteArrayOf(), 53))
            ?: throw NullPointerException(ByteStringDecoder.decode(byteArrayOf(), 78))
        val manager = systemService as ActivityManager
        val info = manager.runningAppProcesses
        var result = ""
        if (info != null) {
            var temp: String? = null
            // The loop never breaks, so if several entries share this pid the last one wins. No
            // match leaves the result empty.
            for (ai in info) {
                if (ai.pid == pid) {
                    temp = ai.processName
                }
            }
            if (temp != null) {
                result = temp
            }
        }
        return result
    }

    fun getProcessName(): String {
        var name = getProcessNameReflect()
        if (name.isEmpty()) {
            name = readProcessNameFromFile()
            if (name.isEmpty()) {
                name = getProcessNameFromActivityManager()
            }
        }
        return name
    }

    /**
     * Relies on Android naming an app's default process after its package. A process declared with
     * a suffix after a colon does not match, and an empty name from all three sources gives false.
     */
    fun isMainProcess(context: Context): Boolean {
        val name = getProcessName()
        return name == context.packageName
    }

    /**
     * Returns the text after the first colon. For example, "com.app:remote" gives index 7 and
     * returns "remote". No colon (-1) or a leading colon (0) returns an empty string.
     */
    fun getSubProcessName(processName: String): String {
        if (processName.isEmpty()) return ""
        val index = processName.indexOf(':')
        if (index <= 0) return ""
        return processName.substring(index + 1)
    }
}
