package app.ads.sdk.startup.modules

/** State of a startup module, with the priority it runs at (a larger value runs earlier). */
enum class ModuleState(val priority: Int) {
    LOADED(0),
}
