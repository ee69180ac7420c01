/*
 * Runs the app's startup as a fixed sequence that subclasses fill in through hooks. initialize
 * registers an ActivityTracker on the Application and wraps it in a TrackerForegroundChecker. It
 * then builds the AppComponent from an AppModule holding this initializer and that checker, and
 * stores the component in AppContext before the hooks and the optional module setup run.
 * initCoreServices installs the RxJava error handler, dispatches app-create through ModuleManager
 * and calls onError for the current process. Each step is timed with System.currentTimeMillis and
 * its elapsed milliseconds are logged through LogFacade, while memory callbacks are forwarded to
 * ModuleManager.
 */
package app.events2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.di.android.AppModule
import app.di.android.ComponentFactory
import app.files.ProcessChecker
import app.startup.modules.ModuleManager
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import com.text.codec.TextDecoder
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * 应用核心初始化
 *
 * 提供模板方法类，Host App通过继承此类实现具体初始化
 */
abstract class AppInitializer(baseApplication: Application) {

    /**
     * Assigned only in initialize and handed to the AppModule, so it has no value until initialize
     * runs.
     */
    private lateinit var foregroundChecker: ForegroundState
    /**
     * Takes priority over baseApplication in the application getter; when both are null, reading
     * application throws a NullPointerException from the !! operator.
     */
    var startupApplication: Application? = null
    var baseApplication: Application? = baseApplication

    /** 获取当前应用实例 */
    val application: Application
        get() = (startupApplication ?: baseApplication)!!

    /** 模块管理器初始化时使用的名称 */
    abstract val taskName: String

    /**
     * 初始化环境
     *
     * @param attachBaseContext 不为空时初始化模块管理器
     */
    open fun initialize(attachBaseContext: Context?) {
        // 初始化当前应用的状态追踪器
        val trackerTaskName = StringDecoder.decode(byteArrayOf(), 96)
        // The cost logged for this block covers tracker registration and component building, e.g.
        // a start of 1000 and an end of 1012 logs 12.
        val trackerStartTime = System.currentTimeMillis()
        val activityTraker = ActivityTracker()
        application.registerActivityLifecycleCallbacks(activityTraker)
        foregroundChecker = TrackerForegroundChecker(activityTraker)

        // 初始化应用实例
        val appComponent = ComponentFactory.builder()
            .appModule(
                AppModule(
                    this,
                    foregroundChecker
                )
            ).build()
        // AppContext keeps only the first component, so calling initialize again builds a new
        // tracker and component while AppContext still returns the first one.
        AppContext.setActivityTracker(appComponent)
        val trackerCost = System.currentTimeMillis() - trackerStartTime
        LogFacade.d(
            TextDecoder.decode(byteArrayOf(), 131),
            "[" + trackerTaskName + StringDecoder.decode(byteArrayOf(), 148) + trackerCost +
                StringDecoder.decode(byteArrayOf(), 109)
        )

        // Each hook below is timed the same way: read the clock, call the hook, subtract, then log
        // the label with the cost.
        val postInitTaskName = StringDecoder.decode(byteArrayOf(), 77)
        val postInitStartTime = System.currentTimeMillis()
        onPostInit()
        val postInitCost = System.currentTimeMillis() - postInitStartTime
        LogFacade.d(
            TextDecoder.decode(byteArrayOf(), 179),
            "[" + postInitTaskName + TextDecoder.decode(byteArrayOf(), 45) + postInitCost +
                TextDecoder.decode(byteArrayOf(), 249)
        )

        val preInitTaskName = StringDecoder.decode(byteArrayOf(), 254)
        val preInitStartTime = System.currentTimeMillis()
        onPreInit()
        val preInitCost = System.currentTimeMillis() - preInitStartTime
        LogFacade.d(
            StringDecoder.decode(byteArrayOf(), 119),
            "[" + preInitTaskName + StringDecoder.decode(byteArrayOf(), 43) + preInitCost +
                StringDecoder.decode(byteArrayOf(), 74)
        )

        val runTaskName = TextDecoder.decode(byteArrayOf(), 213)
        val runTaskStartTime = System.currentTimeMillis()
        // runTask is the only hook a subclass must implement; the other hooks default to doing
        // nothing.
        runTask()
        val runTaskCost = System.currentTimeMillis() - runTaskStartTime
        LogFacade.d(
            StringDecoder.decode(byteArrayOf(), 251),
            "[" + runTaskName + TextDecoder.decode(byteArrayOf(), 254) + runTaskCost +
                StringDecoder.decode(byteArrayOf(), 66)
        )

        // 携带context时初始化模块管理器
        attachBaseContext?.let {
            // Runs only when a non-null context is passed; ModuleManager receives the application,
            // that context and taskName.
            val moduleTaskName = TextDecoder.decode(byteArrayOf(), 171)
            val moduleStartTime = System.currentTimeMillis()
            ModuleManager.getInstance().initialize(application, attachBaseContext, taskName)
            val moduleCost = System.currentTimeMillis() - moduleStartTime
            LogFacade.d(
                StringDecoder.decode(byteArrayOf(), 29),
                "[" + moduleTaskName + TextDecoder.decode(byteArrayOf(), 113) + moduleCost +
                    StringDecoder.decode(byteArrayOf(), 86)
            )
        }
    }

    /**
     * 初始化核心服务
     */
    open fun initCoreServices() {
        val createTaskName = StringDecoder.decode(byteArrayOf(), 250)
        val createStartTime = System.currentTimeMillis()
        // The process name is computed once and reused for the main-process check and for the
        // onError callback.
        val processName = ProcessChecker.getProcessName()
        val isMainProcess = ProcessChecker.isMainProcess(application, processName)

        // 初始化进度自定义错误监听
        RxJavaPlugins.setErrorHandler(RxErrorHandler())

        // 初始化模块的onAppCreate方法
        val moduleTaskName = StringDecoder.decode(byteArrayOf(), 235)
        val moduleStartTime = System.currentTimeMillis()
        // Runs after the Rx error handler is installed, so errors routed to RxJavaPlugins during
        // module setup reach RxErrorHandler.
        ModuleManager.getInstance().dispatchAppCreate(application)
        val moduleCost = System.currentTimeMillis() - moduleStartTime
        LogFacade.d(
            StringDecoder.decode(byteArrayOf(), 3),
            "[" + moduleTaskName + StringDecoder.decode(byteArrayOf(), 10) + moduleCost +
                StringDecoder.decode(byteArrayOf(), 209)
        )

        // 每个进程都回调onError，第二个参数为是否非主进程
        run {
            val errorTaskName = TextDecoder.decode(byteArrayOf(), 24)
            val errorStartTime = System.currentTimeMillis()
            // The second argument is the negation of the main-process check, so it is true in any
            // process other than the main one.
            onError(processName, !isMainProcess)
            val errorCost = System.currentTimeMillis() - errorStartTime
            LogFacade.d(
                StringDecoder.decode(byteArrayOf(), 138),
                "[" + errorTaskName + TextDecoder.decode(byteArrayOf(), 35) + errorCost +
                    StringDecoder.decode(byteArrayOf(), 112)
            )
        }
        // This cost spans the whole method, including the module dispatch and the onError time
        // logged above.
        val createCost = System.currentTimeMillis() - createStartTime
        LogFacade.d(
            TextDecoder.decode(byteArrayOf(), 104),
            "[" + createTaskName + StringDecoder.decode(byteArrayOf(), 230) + createCost +
                StringDecoder.decode(byteArrayOf(), 97)
        )
    }

    /** 子类实现的初始化任务 */
    abstract fun runTask()

    /** 初始化后的模块 */
    open fun onPostInit() {}

    /** 初始化前的模块 */
    open fun onPreInit() {}

    /** 每个进程的回调，isSideProcess 为是否非主进程 */
    open fun onError(processName: String, isSideProcess: Boolean) {}

    /** 底层的低内存回调 */
    open fun onLowMemory() {
        // Subclasses that override without calling super stop this dispatch to the modules.
        ModuleManager.getInstance().dispatchLowMemory(application)
    }

    /** 底层的TrimMemory回调 */
    open fun onTrimMemory(level: Int) {
        // The trim level is passed to the modules unchanged.
        ModuleManager.getInstance().dispatchTrimMemory(application, level)
    }

    /** App退出的回调 */
    open fun onAppExit() {
        ModuleManager.getInstance().dispatchConfigurationChanged(application)
    }

    /**
     * Counts activities through lifecycle callbacks; the platform delivers these callbacks on the
     * main thread, where the plain counter fields are updated.
     */
    class ActivityTracker : Application.ActivityLifecycleCallbacks {
        /**
         * Rises on create and falls on destroy, so it tracks live activities, e.g. two created and
         * one destroyed leaves 1.
         */
        var createdCount: Int = 0
        /**
         * Rises on resume and falls on pause, so it tracks the activities currently resumed.
         */
        var resumedCount: Int = 0
        /**
         * Stays 0 until the live-activity count first falls to zero, then holds the
         * epoch-millisecond time of the latest such fall.
         */
        var lastBackgroundTime: Long = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            createdCount++
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            resumedCount++
        }

        override fun onActivityPaused(activity: Activity) {
            resumedCount--
        }

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            createdCount--
            if (createdCount == 0) {
                lastBackgroundTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * isVisible needs any live activity and isForeground needs any resumed one; after one activity
     * is created, resumed and paused, isVisible is true and isForeground is false.
     */
    class TrackerForegroundChecker(val tracker: AppInitializer.ActivityTracker) :
        ForegroundState {
        override fun isVisible(): Boolean {
            return tracker.createdCount > 0
        }

        override fun isForeground(): Boolean {
            return tracker.resumedCount > 0
        }
    }
}
