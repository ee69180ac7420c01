/*
 * Activity base that passes each saved state bundle to ExposeXApp.removeSaveInstance after the
 * platform has filled it, and keeps its own view cache. findCachedView and releaseViews both use
 * viewCache4 in place of the inherited map.
 */
package app.events2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.ExposeXApp
import app.core.common.arch.base.rx.LifecycleDisposable
import app.ui.host.FragmentHost

/**
 * SaveStateActivity - 实现FragmentHost接口
 */
abstract class SaveStateActivity : BaseActivity(), FragmentHost {

    val viewCache4 = mutableMapOf<Int, View>()
    /**
     * Created on the first getViewModelLazy call.
     */
    private val helper by lazy { LifecycleDisposable(this) }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super so that it acts on the complete bundle.
        ExposeXApp.removeSaveInstance(outState)
    }

    override fun <T : Any> getViewModelLazy(): LifecycleDisposable.UntilEventTransformer<T> =
        helper.untilDisposed()

    override fun findCachedView(id: Int): View? =
        viewCache4.getOrPut(id) { findViewById(id) ?: return null }

    override fun releaseViews() {
        this.viewCache4.clear()
    }
}
