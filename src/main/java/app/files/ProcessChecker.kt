package app.files

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

/** Name of the running process, and whether it is the application's main process. */
object ProcessChecker {

    @JvmStatic
    fun getProcessName(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()?.let { return it }
        }
        return ""
    }

    /** The main process carries the package's name; other processes carry a ":suffix". */
    @JvmStatic
    fun isMainProcess(context: Context, processName: String): Boolean {
        val name = processName.ifEmpty { processNameOf(context) }
        return name.isEmpty() || name == context.packageName
    }

    private fun processNameOf(context: Context): String {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return ""
        val pid = Process.myPid()
        return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName ?: ""
    }
}
