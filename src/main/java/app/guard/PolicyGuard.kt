package app.guard

/**
 * Holds back the work that needs the user's agreement: [prepare] once the launch gate has passed,
 * [release] once the SDK has started; only then is it [isReady]. The app-info delegate that the
 * SDK manager attaches is kept for the tasks that need it.
 */
object PolicyGuard {
    @Volatile
    private var prepared = false

    @Volatile
    private var released = false

    @Volatile
    private var delegate: Any? = null

    @JvmStatic
    fun attach(info: Any?) {
        delegate = info
    }

    @JvmStatic
    fun getDelegate(): Any? = delegate

    @JvmStatic
    fun prepare() {
        prepared = true
    }

    @JvmStatic
    fun release() {
        released = true
    }

    @JvmStatic
    fun reset() {
        prepared = false
    }

    @JvmStatic
    fun isReady(): Boolean = prepared && released

    /** True while the guarded work must wait. */
    @JvmStatic
    fun intercept(): Boolean = !isReady()
}
