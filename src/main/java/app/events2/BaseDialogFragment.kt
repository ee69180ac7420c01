/*
 * Reuses one root view across view recreations, caches views found by id, and ignores show calls
 * while the fragment is already added. onCreateView calls the subclass's createView only while
 * rootView is null, and after that it detaches and hands back the same view. onDestroyView empties
 * viewCache, so getViewById searches the view again. getViewModelLazy hands out transformers from
 * a lazily created LifecycleDisposable bound to this fragment.
 */
package app.events2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.ui.host.FragmentHost
import app.core.common.arch.base.rx.LifecycleDisposable
import viewutil.removeFromParent
import kotlinx.coroutines.CoroutineScope

abstract class BaseDialogFragment : AppCompatDialogFragment(), FragmentHost, PageInfoProvider {
    /**
     * Not cleared in onDestroyView, so the next onCreateView returns this same view instead of
     * calling createView again.
     */
    var rootView: View? = null
    @JvmField
    val viewCache = mutableMapOf<Int, View>()
    private val presenter: LifecycleDisposable by lazy {
        LifecycleDisposable(this)
    }
    var dismissable = false
    val fragmentScope: CoroutineScope get() = lifecycleScope
    val hostScope:CoroutineScope?
        get() {
          return  (activity as? SaveStateActivity)?.safeScope
        }

    inline fun <reified A> withActivity(action:A.() -> Unit) {
        (activity as? A)?.let(action)
    }

    abstract fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 复用已创建的根视图，先将其从旧父布局移除
        return if (rootView != null) {
            // A view can have only one parent, so it is removed from its old container before the
            // fragment manager attaches it again.
            rootView!!.removeFromParent()
            rootView
        } else {
            rootView = createView(inflater, container, savedInstanceState)
            rootView
        }
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun getViewById(id: Int): View? {
        // Misses are not cached, so an id that is not found is searched again on each call.
        return viewCache[id] ?: run {
            val view = view?.findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
            view
        }
    }

    override fun <T : Any> getViewModelLazy(): LifecycleDisposable.UntilEventTransformer<T> {
        return presenter.untilDisposed()
    }

    override fun getPageName(): String {
        return ""
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // When the fragment is already added, the call does nothing rather than adding it a second
        // time.
        if (!isAdded) {
            super.show(manager, tag)
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        if (!isAdded) {
            super.showNow(manager, tag)
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        if (!isAdded) {
            return super.show(transaction, tag)
        }

        // Returns 0 when no transaction was committed.
        return 0
    }
}
