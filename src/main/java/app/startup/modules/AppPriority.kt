package app.startup.modules

/** Priority of a startup module: a larger value runs earlier. */
enum class AppPriority(private val value: Int) {
    DEFAULT(0);

    fun value(): Int = value
}
