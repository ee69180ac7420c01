/*
 * Gives view models one lazily created LifecycleDisposable, handed on creation to
 * bindRxLifecycleTrigger through a DisposableCloser, plus the Application from AppContext.
 */
package app.core.common.arch.base.ui.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindRxLifecycleTrigger
import app.events2.AppContext
import app.core.common.arch.base.rx.LifecycleDisposable

abstract class RxViewModel : ViewModel() {

    private val lifecycleDisposable: LifecycleDisposable by lazy {
        LifecycleDisposable().also {
            bindRxLifecycleTrigger(DisposableCloser(it))
        }
    }

    val disposable: LifecycleDisposable
        get() = lifecycleDisposable

    val application: Application
        get() = AppContext.getApplication()

    /**
     * Checked cast; throws ClassCastException if the application is not a T.
     */
    inline fun <reified T> getApplicationAs(): T = application as T
}
