package app.core.startup

/** Listens to the events that the default initializer dispatches (a category and a name). */
fun interface AppHost {
    fun onEvent(category: String, name: String)
}
