/*
 * Lets a fragment run code against its host activity when that activity has a given type, and
 * keeps its own id-to-view cache in place of the one it inherits. findCachedView fills
 * viewCache28, and clearViewCache empties it when the view is torn down.
 */
package app.events2

import android.view.View
import app.core.common.arch.base.rx.LifecycleDisposable
import app.ui.host.FragmentHost

/**
 * Fragment 基类：管理视图缓存与生命周期辅助对象。
 */
abstract class ActivityAwareFragment : BaseFragment(), FragmentHost {

    val viewCache28 = mutableMapOf<Int, View>()
    /**
     * Created on the first getViewModelLazy call and bound to this fragment.
     */
    private val helper by lazy { LifecycleDisposable(this) }

    inline fun <reified T> withActivity(block: T.() -> Unit): T? {
        // The reified T lets the safe cast check the real type, so a missing or differently typed
        // activity gives null, block is skipped and null is returned.
        val activity = getActivity() as? T
        activity?.block()
        return activity
    }

    override fun <T : Any> getViewModelLazy(): LifecycleDisposable.UntilEventTransformer<T> =
        helper.untilDisposed()

    override fun clearViewCache() {
        viewCache28.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // BaseFragment.onDestroyView already calls the overridden clearViewCache, so this second
        // call clears a map that is already empty.
        clearViewCache()
    }

    /**
     * The return null inside getOrPut leaves the whole method, so an id with no view is not cached
     * and is looked up again on the next call.
     */
    override fun findCachedView(id: Int): View? =
        viewCache28.getOrPut(id) { getView()?.findViewById(id) ?: return null }
}
