package app.startup.modules

/** Priorities of startup modules: a larger value runs earlier. */
enum class ModulePriority(val priority: Int) {
    Critical(100),
    Defaults(0),
}
