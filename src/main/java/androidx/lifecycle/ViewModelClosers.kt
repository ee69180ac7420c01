package androidx.lifecycle

import java.io.Closeable

/** Closes [closeable] when this view model is cleared (RxViewModel ends its streams so). */
fun ViewModel.bindRxLifecycleTrigger(closeable: Closeable) {
    addCloseable(closeable)
}
