package app.startup

import java.util.concurrent.atomic.AtomicReference

/**
 * The app's start state, shared by the screens: [State.isPending] is set when a page that may hand the user over
 * to another app (the about page's share page) closes, and cleared when that hand-over starts.
 */
object AppStartup {
    class State {
        @Volatile
        var isPending: Boolean = false
    }

    @JvmField
    val state: AtomicReference<State> = AtomicReference(State())
}
