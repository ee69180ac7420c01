package app.cache.memory2

/** A callback that a fragment runs at a point of its life (BaseFragment: on each resume). */
abstract class FragmentCallback : Runnable {

    abstract fun onCallback()

    override fun run() = onCallback()
}
