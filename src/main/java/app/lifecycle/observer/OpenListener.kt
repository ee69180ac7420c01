package app.lifecycle.observer

import androidx.lifecycle.Observer

/** Observes a LiveData forever on behalf of [observer], handing each value on to it. */
class OpenListener<T>(private val observer: Observer<T>) : Observer<T> {
    override fun onChanged(value: T) = observer.onChanged(value)
}
