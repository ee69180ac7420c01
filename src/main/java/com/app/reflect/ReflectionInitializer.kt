/*
 * At init, on Android P and later, this module calls VMRuntime.setHiddenApiExemptions through
 * reflection. On earlier versions it returns at once. runCatching swallows any failure, which
 * leaves the restrictions as they were.
 */
package com.app.reflect

import android.app.Application
import android.content.Context
import android.os.Build
import app.startup.modules.AppInitModule

/**
 * Startup module: lets the app's reflective calls reach framework members that Android P and later hide,
 * by exempting them through the runtime, before other modules reflect.
 */
class ReflectionInitializer : AppInitModule {

    override fun getPriority(): Int = Int.MAX_VALUE - 1

    override fun init(application: Application, context: Context, isMainProcess: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        runCatching {
            // The VMRuntime lookups go through Class's own methods called reflectively, so the
            // caller that the runtime checks is Class itself rather than the app.
            val forName = Class::class.java.getDeclaredMethod("forName", String::class.java)
            val getMethod = Class::class.java.getDeclaredMethod(
                "getDeclaredMethod", String::class.java, arrayOf<Class<*>>()::class.java
            )
            val runtimeClass = forName.invoke(null, "dalvik.system.VMRuntime") as Class<*>
            // getRuntime takes no parameters, so null stands for its empty list of parameter
            // types.
            val getRuntime = getMethod.invoke(runtimeClass, "getRuntime", null) as java.lang.reflect.Method
            val exempt = getMethod.invoke(
                runtimeClass, "setHiddenApiExemptions", arrayOf<Class<*>>(Array<String>::class.java)
            ) as java.lang.reflect.Method
            // The single prefix "L" matches every class type descriptor, since each one starts
            // with L, so all hidden members are exempted.
            exempt.invoke(getRuntime.invoke(null), arrayOf("L") as Any)
        }
    }

    override fun onForegroundChanged(application: Application, isMainProcess: Boolean) = Unit

    override fun onMemoryLevel(application: Application, level: Int) = Unit

    override fun setupDependencies(application: Application) = Unit

    override fun preInit(application: Application) = Unit
}
