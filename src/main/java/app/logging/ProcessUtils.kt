package app.logging

import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import app.events2.AppContext
import com.strings.decoder.core.StringDecoder
import java.lang.reflect.InvocationTargetException

object ProcessUtils
{
    fun killBackgroundProcess(str: String)
    {
        try
        {
            activityManager.killBackgroundProcesses(str)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun killBackgroundApps(): Int
    {
        var size: Int

        try
        {
            val activityManager = activityManager

            val installedUserApps = installedUserApps
                ?: return 3

            size = installedUserApps.size



            for (packageInfo in installedUserApps)
            {
                val str = packageInfo.packageName

                activityManager.killBackgroundProcesses(str)
            }


        }
        catch (e: Exception)
        {
            e.printStackTrace()
            size = 3
        }


        return size
    }


    private fun forceStopPackage(packageName: String?)
    {
        try
        {
            val activityManager = activityManager
            val obj = activityManager.javaClass.getDeclaredMethod(
                StringDecoder.decode(byteArrayOf(), 143), String::class.java
            )
            obj.isAccessible = true
            obj.invoke(activityManager, packageName)
        }
        catch (e: NoSuchMethodException)
        {
            e.printStackTrace()
        }
        catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        catch (e: java.lang.IllegalArgumentException) {
            e.printStackTrace()
        }
        catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }


    val currentProcessName: String?
        get()
        {
            val pid = android.os.Process.myPid()
            val activityManager = activityManager



            var processName: String? = null

            val runningAppProcesses = activityManager.runningAppProcesses
                ?: return null


            for (processInfo in runningAppProcesses)
                if (processInfo.pid == pid)
                    processName = processInfo.processName


            return processName
        }



    fun isMainProcess(): Boolean
    {
        val ctx = AppContext.getApplication()

        val runningProcess: String? = currentProcessName

        if (runningProcess != null)
            return ctx.packageName == runningProcess
        else
        {
            return !ctx.packageName.contains(StringDecoder.decode(
                byteArrayOf(),
                131))
        }
    }



    val runningPackageNames: List<String>
        get()
        {
            val applicationContext = AppContext.getApplication()

            val activityManager = applicationContext.getSystemService(app.text.crypto.StringDecoder.decode(byteArrayOf(), 196)) as ActivityManager?

            val processInfoList = activityManager?.runningAppProcesses ?: emptyList()
            val pkgNamesSet = LinkedHashSet<String>()

            for (processInfo in processInfoList)
            {
                val processName = processInfo.processName

                LogWriter.logWarning(
                    app.text.crypto.StringDecoder.decode(byteArrayOf(), 143),
                    app.text.crypto.StringDecoder.decode(byteArrayOf(), 227) + processName)


                val pkgNames = processInfo.pkgList

                for (pkgName in pkgNames)
                {
                    LogWriter.logWarning(
                        StringDecoder.decode(byteArrayOf(), 136), app.text.crypto.StringDecoder.decode(byteArrayOf(), 9) + pkgName
                    )

                    pkgNamesSet.add(pkgName)
                }
            }


            return pkgNamesSet.toList()
        }



    fun isAppForeground(): Boolean
    {
        val context = AppContext.getApplication()
        val activityManager = activityManager
        val runningAppProcessInfoList = activityManager.runningAppProcesses ?: return false
        for (runningAppProcessInfo in runningAppProcessInfoList)
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && runningAppProcessInfo.processName == context.applicationInfo.processName)
                return true
        return false
    }



    fun moveAppTaskToFront(): Boolean
    {
        val context = AppContext.getApplication()

        val packageName = context.packageName ?: return false
        val activityManager = activityManager

        val runningTasks = activityManager.getRunningTasks(100)

        var taskId = -1

        for (task in runningTasks)
        {
            val topActivity = task.topActivity

            var topActivityName: String? = null

            if (topActivity != null)
            {
                topActivityName = topActivity.packageName
            }


            // a task without a top activity ends the search
            if (topActivityName == null)
                break

            LogWriter.logWarning(
                app.text.crypto.StringDecoder.decode(byteArrayOf(), 192),
                StringDecoder.decode(byteArrayOf(), 214) + topActivityName)


            if (topActivityName == packageName)
            {
                taskId = if (Build.VERSION.SDK_INT >= 29) task.taskId else task.id
                break
            }
        }

        LogWriter.logWarning(
            StringDecoder.decode(byteArrayOf(), 168),
            app.text.crypto.StringDecoder.decode(byteArrayOf(), 96) + taskId
        )

        if (taskId == -1)
        {
            return false
        }
        activityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME)
        return true
    }



    fun bringAppToForeground(): Boolean
    {
        if (isAppForeground())
            return false


        val context = AppContext.getApplication()

        val packageName = context.packageName ?: return false
        val activityManager = activityManager

        val runningTasks = activityManager.getRunningTasks(100)

        var taskId = -1

        for (task in runningTasks)
        {
            val topActivity = task.topActivity

            var topActivityName: String? = null

            if (topActivity != null)
            {
                topActivityName = topActivity.packageName
            }


            // a task without a top activity ends the search
            if (topActivityName == null)
                break

            LogWriter.logWarning(
                app.text.crypto.StringDecoder.decode(byteArrayOf(), 173),
                StringDecoder.decode(byteArrayOf(), 62) + topActivityName)


            if (topActivityName == packageName)
            {
                taskId = if (Build.VERSION.SDK_INT >= 29) task.taskId else task.id
                break
            }
        }

        LogWriter.logWarning(
            app.text.crypto.StringDecoder.decode(byteArrayOf(), 122),
            app.text.crypto.StringDecoder.decode(byteArrayOf(), 167) + taskId
        )

        if (taskId == -1)
        {
            return false
        }
        activityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME)
        return true
    }


    private fun getAvailableMemoryMb(): Float
    {
        val activityManager = activityManager
        val outInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(outInfo)
        return (outInfo.availMem / 1024f / 1024f)
    }


    val memoryCleanRatio: Float
        get()
        {
            val availableMemoryMb = getAvailableMemoryMb()
            killBackgroundApps()
            val availableMemoryMb1 = getAvailableMemoryMb()
            return (availableMemoryMb1 - availableMemoryMb) / availableMemoryMb
        }




    val releasedMemoryMb: Float
        get()
        {
            val availableMemoryMb = getAvailableMemoryMb()
            killBackgroundApps()
            val availableMemoryMb1 = getAvailableMemoryMb()
            return availableMemoryMb - availableMemoryMb1
        }



    val installedUserApps: List<PackageInfo>?
        get()
        {
            val packageManager = AppContext.getApplication().packageManager
                ?: return null

            val packages = packageManager.getInstalledPackages(0)
            val applications = ArrayList<PackageInfo>()

            for (packageInfo in packages)
            {
                val applicationInfo = packageInfo.applicationInfo ?: continue
                if (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0 && applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP == 0 && applicationInfo.flags and
                    ApplicationInfo.FLAG_STOPPED == 0)
                    if (packageInfo.packageName != AppContext.getApplication().packageName)
                        applications.add(packageInfo)
            }

            return applications
        }



    val activityManager: ActivityManager
        get()
        {
            val ctx = AppContext.getApplication()
            return ctx.getSystemService(app.text.crypto.StringDecoder.decode(byteArrayOf(), 11)) as ActivityManager
        }





    val memoryUsagePercent: Long
        get()
        {
            val memoryInfo = memoryInfo

            val availableBytes = memoryInfo.availMem
            val totalBytes = memoryInfo.totalMem
            val usedBytes = totalBytes - availableBytes

            val ratio = (usedBytes / totalBytes.toFloat()) * 100
            return ratio.toLong()
        }


    val memoryInfo: ActivityManager.MemoryInfo
        get()
        {
            val memoryInfo = ActivityManager.MemoryInfo()
            val activityManager = activityManager
            activityManager.getMemoryInfo(memoryInfo)

            return memoryInfo
        }

    private val tag = app.text.crypto.StringDecoder.decode(kotlin.ByteArray(0), 29)



}
