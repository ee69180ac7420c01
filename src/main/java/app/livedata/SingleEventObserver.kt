package app.livedata

import androidx.lifecycle.Observer

/**
 * An observer that hands each new value to [onEvent] once: a value equal to the one last handed on
 * (a re-delivery, as when an observer re-attaches) is skipped.
 */
class SingleEventObserver<T>(private val onEvent: (T) -> Unit) : Observer<T> {
    private var handled = false
    private var last: T? = null

    override fun onChanged(value: T) {
        if (handled && value == last) return
        handled = true
        last = value
        onEvent(value)
    }
}
