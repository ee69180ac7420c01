package app.component.session

/** A component that prepares the session once the SDK has started. */
interface SessionModule {
    fun prepare()
}
