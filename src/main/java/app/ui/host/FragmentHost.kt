package app.ui.host

import app.core.common.arch.base.rx.LifecycleDisposable

/** A screen that hands its streams a transformer which ends them with the screen's lifecycle. */
interface FragmentHost {
    fun <T : Any> getViewModelLazy(): LifecycleDisposable.UntilEventTransformer<T>
}
