package app.component

/** The SDK's named components, looked up by name at start-up; a name with no component gives null. */
object ComponentRegistry {
    private val components = HashMap<String, Any>()

    fun find(name: String): Any? = synchronized(components) { components[name] }
}
