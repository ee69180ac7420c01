/*
 * Adapts a LifecycleDisposable to Closeable so that closing it disposes it.
 */
package app.core.common.arch.base.ui.viewmodel

import java.io.Closeable
import app.core.common.arch.base.rx.LifecycleDisposable

class DisposableCloser(private val disposable: LifecycleDisposable) : Closeable {
    override fun close() {
        disposable.dispose()
    }
}
