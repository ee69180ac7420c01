package app.livedata

/** Receives a pair of values: an event and its detail, or a group and its views. */
fun interface ChildViewCollector<A, B> {
    fun accept(first: A, second: B)
}
