package app.core.framework.init.module

/** Priorities of startup modules: a larger value runs earlier. */
enum class StartupPriorities(private val value: Int) {
    Defaults(0);

    fun defaultPriority(): Int = value
}
