package app.ui.lifecycle.listener

/** Told when a base screen (activity or fragment) pauses and resumes. */
interface LifecycleListener {
    fun onPaused(owner: Any)

    fun onResumed(owner: Any)
}
