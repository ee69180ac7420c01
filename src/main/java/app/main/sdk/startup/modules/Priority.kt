package app.main.sdk.startup.modules

/** Priority of a startup module: a larger value runs earlier. */
class Priority private constructor() {

    fun defaultPriority(): Int = 0

    companion object {
        @JvmStatic
        val instance: Priority by lazy { Priority() }
    }
}
