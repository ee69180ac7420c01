package app.service.registry

import app.router.core.RouterCore

/** Services registered under a route path; null when none is registered. */
object ServiceRegistry {

    @JvmStatic
    fun get(name: String): Any? = runCatching { RouterCore.getInstance().build(name).navigation() }.getOrNull()
}
