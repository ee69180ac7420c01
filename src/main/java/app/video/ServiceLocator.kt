/*
 * Thin lookup over Bootstrap.provide that returns either one implementation of a type, optionally
 * narrowed by name, or all of its implementations.
 */
package app.video

import app.bootstrap.Bootstrap

object ServiceLocator {

    fun <T> getService(clazz: Class<T>, name: String = ""): T {
        val selector = Bootstrap.provide(clazz)
        // With an empty name, byName is skipped and the default selection is returned.
        if (name.isNotEmpty()) {
            selector.byName(name)
        }
        return selector.get()
    }

    fun <T> getServices(clazz: Class<T>): List<T> {
        return Bootstrap.provide(clazz).getAll()
    }
}
