package app.livedata

/** Maps one value to an answer; the session's filters answer whether an ad is let through. */
fun interface AdFilter<T, R> {
    fun apply(value: T): R
}
