package app.component.startup

/** A component that gets ready once the SDK has started. */
interface StartupModule {
    fun prepare()
}
