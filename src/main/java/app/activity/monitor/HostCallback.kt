package app.activity.monitor

/** An activity that hosts pages opened over it: it tells whether a launch may start over it and hears their results. */
interface HostCallback {
    fun allowStart(): Boolean

    fun setLoading(loading: Boolean)

    fun onResult(success: Boolean)
}
