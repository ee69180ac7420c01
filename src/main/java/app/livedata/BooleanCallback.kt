package app.livedata

/** Answers a yes/no question (or another value) when asked. */
fun interface BooleanCallback<T> {
    fun apply(): T
}
