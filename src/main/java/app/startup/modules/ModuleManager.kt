/*
 * Builds the app's startup modules by class name and passes Application callbacks on to them.
 * initialize asks createModules for class names, taken from the built-in class list or else from
 * manifest meta-data keys. It then constructs each AppInitModule by reflection, drops SharedMarker
 * classes when AppRiskChecker reports a risky app, and sorts the rest by descending priority. The
 * resulting list is kept in the modules field, which every dispatch method reads; until initialize
 * runs that field is null and those methods do nothing. A shared instance is reached through
 * getInstance.
 */
package app.startup.modules

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import app.addon.module.entry.impl.AddonModule
import app.platform.feature.FeatureModule
import app.imageloader.glide.LoggingStartupInitializer
import app.logging2.XlogInitializer
import app.risk2.AppRiskChecker
import app.risk2.SharedMarker
import app.platform.startup.StartupModule
import app.crypto.codec.ProcessNameUtils
import app.crypto.codec.StringStore
import app.storage.mmkv.OpenListener
import app.text.crypto.codec.impl.StringDecoder
import com.adsdk.bridge.StartupInitializer
import com.app.init.module.AppInitializer
import app.ads.sdk.AutoSizeModuleInitializer
import app.sdk.modules.SdkInitModule
import app.databinding4.AppInitializer as SessionInitializer
import com.veldalor.AppStartupTask
import com.belvelor.init.task.BootstrapStartupTask
import com.app.init.core.CoreInitializer
import com.app.init.process.ProcessInitializer
import com.app.init.tracking.TrackingInitializer
import com.syvano.startup.DeferredStartupTask
import com.torneno.init.task.EarlyStartupTask
import com.app.lifecycle.ActivityLifecycleInitializer
import com.app.startup.AppInitTask
import com.heartbeat.app.init.HeartbeatAppInitializer
import com.torvelia.init.AppStartupInitializer
import com.app.reflect.ReflectionInitializer
import com.app.SdkInitializer
import com.shell.app.R
import com.strings.codec.text.StringDecoder as Decoder
import com.superapp.sdk.init.SuperAppInitializer

class ModuleManager {

    /**
     * Null until initialize runs, and null again if createModules gives up; calling initialize a
     * second time replaces it with freshly constructed instances.
     */
    private var modules: List<AppInitModule>? = null

    /**
     * Returns null only when no name list can be produced; if an exception escapes mid-loop, it
     * returns the partly filled, unsorted list already stored in result.
     */
    private fun createModules(context: Context, packageName: String): List<AppInitModule>? {
        var result: List<AppInitModule>? = null
        try {
            val listString = getBuiltinModuleClasses(context).map { it.name }
                .ifEmpty { readMetaDataKeys(context) } // 内置列表为空时从 meta-data 读取
            if (listString == null) {
                StringStore.instance.debug(Decoder.decode(byteArrayOf(), 188), Decoder.decode(byteArrayOf(), 85))
                return null
            }
            val legacyList = mutableListOf<AppInitModule>()
            result = legacyList
            for (string in listString) {
                // A name whose class is not a SharedMarker yields null here without being
                // constructed; one that is gets a throwaway instance just for this check, and
                // instantiateModule below constructs it again.
                val legacy = instantiateLegacyModule(string)
                if (legacy is SharedMarker) {
                    // 风险环境下跳过该模块
                    if (AppRiskChecker.isRiskyApp(context, packageName)) {
                        StringStore.instance.debug(
                            StringDecoder.decode(byteArrayOf(), 38),
                            StringDecoder.decode(byteArrayOf(), 145) + string
                        )
                        continue
                    }
                }

                // Names that fail to load, lack a usable no-argument constructor or do not
                // implement AppInitModule come back null and are left out without further notice.
                val list = instantiateModule(string)
                if (list != null) {
                    legacyList.add(list)
                }
            }
            // priority 越大，越先加载
            return if (legacyList.isNotEmpty()) {
                // The sort is stable, so modules with equal priority keep list order: priorities
                // 5, 10, 5 come out as 10, then the first 5, then the second 5.
                legacyList.sortedByDescending { it.priority }
            } else {
                legacyList
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Collects manifest meta-data keys whose value, turned into a string, equals the
     * startup_module_value resource; a null value compares as an empty string. Returns null when
     * the application has no meta-data bundle, or when the lookup throws before keys is created.
     */
    private fun readMetaDataKeys(context: Context): List<String>? {
        var result: MutableList<String>? = null
        try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val metaData = info.metaData
            if (metaData == null) {
                StringStore.instance.debug(Decoder.decode(byteArrayOf(), 142), Decoder.decode(byteArrayOf(), 114))
                result = null
            } else {
                val expectValue = context.getString(R.string.startup_module_value)
                val keys = mutableListOf<String>()
                result = keys
                for (key in metaData.keySet()) {
                    val obj = metaData[key]?.toString() ?: ""
                    if (obj == expectValue) {
                        keys.add(key)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Used only to decide risk-based skipping; any load or construction failure is printed and
     * treated as not a SharedMarker.
     */
    private fun instantiateLegacyModule(className: String?): SharedMarker? {
        try {
            val clazz = Class.forName(className)
            if (SharedMarker::class.java.isAssignableFrom(clazz)) {
                val instantiate = clazz.getDeclaredConstructor().newInstance()
                return instantiate as? SharedMarker
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Needs a no-argument constructor that reflection can call; in any other case it prints the
     * stack trace and returns null.
     */
    private fun instantiateModule(className: String?): AppInitModule? {
        try {
            val clazz = Class.forName(className)
            if (AppInitModule::class.java.isAssignableFrom(clazz)) {
                val instantiate = clazz.getDeclaredConstructor().newInstance()
                return instantiate as? AppInitModule
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun dispatchAppCreate(application: Application) {
        // The process check is done once per dispatch, so every module receives the same flag.
        val mainProcess = ProcessNameUtils.instance.isMainProcess(application)
        modules?.forEach {
            StringStore.instance.debug(
                StringDecoder.decode(byteArrayOf(), 80),
                StringDecoder.decode(byteArrayOf(), 95) + mainProcess + StringDecoder.decode(byteArrayOf(), 160) + it
            )
            // Each module, in priority order, gets onForegroundChanged with the main-process flag.
            it.onForegroundChanged(application, mainProcess)
        }
    }

    fun initialize(
        application: Application,
        context: Context,
        packageName: String
    ) {
        // Must run before any dispatch method, since they all read this field.
        modules = createModules(context, packageName)
        val mainProcess = ProcessNameUtils.instance.isMainProcess(application)
        modules?.forEach {
            StringStore.instance.debug(
                Decoder.decode(byteArrayOf(), 215),
                StringDecoder.decode(byteArrayOf(), 142) + mainProcess + StringDecoder.decode(byteArrayOf(), 85) + it
            )
            // Modules are initialized in descending priority order; an exception thrown here is
            // not caught and stops the remaining modules.
            it.init(application, context, mainProcess)
        }
    }

    fun dispatchTrimMemory(application: Application, level: Int) {
        // Passes the trim level unchanged to each module, in priority order.
        modules?.forEach { it.onMemoryLevel(application, level) }
    }

    fun dispatchConfigurationChanged(application: Application) {
        // This dispatch calls setupDependencies on each module, with no configuration data passed
        // along.
        modules?.forEach { it.setupDependencies(application) }
    }

    fun dispatchLowMemory(application: Application) {
        // This dispatch calls preInit on each module in priority order.
        modules?.forEach { it.preInit(application) }
    }

    // builtin modules
    private fun getBuiltinModuleClasses(context: Context): List<Class<*>> {
        // List order becomes the tie-break order after the priority sort in createModules.
        return mutableListOf<Class<*>>().apply {
            add(CoreInitializer::class.java)
            add(AppInitializer::class.java)
            add(BootstrapStartupTask::class.java)
            add(StartupModule::class.java)
            add(ProcessInitializer::class.java)
            add(ActivityLifecycleInitializer::class.java)
            add(SuperAppInitializer::class.java)
            add(AddonModule::class.java)
            add(XlogInitializer::class.java)
            add(SdkInitializer::class.java)
            add(AutoSizeModuleInitializer::class.java)
            add(OpenListener::class.java)
            add(HeartbeatAppInitializer::class.java)
            add(TrackingInitializer::class.java)
            add(ReflectionInitializer::class.java)
            add(AppStartupTask::class.java)
            add(AppInitTask::class.java)
            add(StartupInitializer::class.java)
            add(LoggingStartupInitializer::class.java)
            add(DeferredStartupTask::class.java)
            add(EarlyStartupTask::class.java)
            add(FeatureModule::class.java)
            add(AppStartupInitializer::class.java)
            add(SdkInitModule::class.java)
            add(SessionInitializer::class.java)
        }
    }

    companion object {
        @JvmField
        val TAG: String = Decoder.decode(byteArrayOf(), 245)

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * build a single shared instance.
         */
        private val instanceLazy = lazy { ModuleManager() }

        fun getInstance(): ModuleManager {
            return instanceLazy.value
        }
    }
}
