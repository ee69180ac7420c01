/*
 * Extensions that dispose an Rx Disposable only if it is not yet disposed, and attach LiveData
 * observers that detach once the predicate first returns true.
 */
package app.flow.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.rxjava3.disposables.Disposable

fun Disposable?.disposeIfNotDisposed() {
    this.apply {
        if (this != null && !this.isDisposed) {
            this.dispose()
        }
    }
}

fun <T> LiveData<T>.observeUntil(owner: LifecycleOwner, predicate: (T) -> Boolean) {
    this.observe(owner, Observer {
        // removeObservers drops every observer registered under owner, not only this one.
        if (predicate(it)) this@observeUntil.removeObservers(owner)
    })
}

fun <T> LiveData<T>.observeForeverUntil(predicate: (T) -> Boolean) {
    this.observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            if (predicate(value)) {
                // Here this is the anonymous observer, so only it is removed and other observers
                // stay.
                this@observeForeverUntil.removeObserver(this)
            }
        }
    })
}
