package app.service.registry

import app.router.core.RouterCore
import com.alibaba.android.arouter.launcher.ARouter

/** Services registered under a route path, or by their type; null when none is registered. */
object ServiceRegistry {

    @JvmStatic
    fun <T> getService(service: Class<out T>): T? = runCatching { ARouter.getInstance().navigation(service) }.getOrNull()

    @JvmStatic
    fun get(name: String): Any? = runCatching { RouterCore.getInstance().build(name).navigation() }.getOrNull()
}
