/*
 * Base fragment that inflates its root view once and reuses it each time the view is recreated,
 * telling subclasses whether the view is new. onCreateView sets viewJustCreated, which decides
 * whether onPostActivityCreated and setupViews run and is passed to onViewShown. On resume and
 * pause, a listener in listenerRef that is an EventListener2 gets onAttached or onDetached, and
 * resume also runs callbacks. Views are found through a map cache that is emptied when the view is
 * destroyed.
 */
package app.events2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.cache.memory2.FragmentCallback
import app.text.crypto.StringDecoder
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

abstract class BaseFragment : Fragment(), PageInfoProvider {

    /**
     * Kept after onDestroyView so the next onCreateView can return the same view.
     */
    var rootView: View? = null
    /**
     * True only after a fresh inflation and false when the kept rootView is returned.
     */
    var viewJustCreated = false

    val viewCache = mutableMapOf<Int, View>()
    var listenerRef = AtomicReference<Any?>()
    val callbacks = ViewCallbacks()

    /** 协程作用域，生命周期与 Fragment 绑定 */
    val fragmentScope: CoroutineScope
        get() = lifecycleScope

    /** 已有视图时使用视图生命周期的作用域，否则使用 fragmentScope */
    val viewAwareScope: CoroutineScope
        get() = if (getView() != null) {
            // Used when a view exists, so coroutines stop when the view is destroyed rather than
            // when the fragment is.
            viewLifecycleOwner.lifecycleScope
        } else {
            fragmentScope
        }

    open fun onPreActivityCreated(savedInstanceState: Bundle?) {}

    open fun onPostActivityCreated(savedInstanceState: Bundle?) {}

    open fun onLifecycleCallback() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onPreActivityCreated(savedInstanceState)
        // On a reused view this skips onPostActivityCreated, while onPreActivityCreated runs every
        // time.
        if (viewJustCreated) {
            onPostActivityCreated(savedInstanceState)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Drops one entry, keyed by a decoded string, from the restored state before the
        // superclass reads it.
        savedInstanceState?.remove(StringDecoder.decode(byteArrayOf() , 103))
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView?.let {
            viewJustCreated = false
            (it.parent as? ViewGroup)?.removeView(it)
            return it
        }
        val layoutId = getLayoutId()
        // Example: if getLayoutId returns 0, createDefaultView builds the view; its default
        // returns null, so the fragment then has no view.
        rootView = if (layoutId > 0) {
            inflater.inflate(layoutId, container, false)
        } else {
            createDefaultView(inflater, container)
        }
        viewJustCreated = true
        return rootView
    }

    /**
     * 返回布局 ID；不大于 0 时由 createDefaultView 创建视图。
     */
    abstract fun getLayoutId(): Int

    /**
     * 当未提供布局 ID 时，可重写该方法自定义 View 创建过程。
     */
    open fun createDefaultView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    /**
     * 视图首次创建后调用，由子类完成初始化。
     */
    abstract fun setupViews()

    /**
     * 在 onViewCreated 阶段回调 onViewShown，首次创建视图时再调用 setupViews。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called on every view creation with true or false, and setupViews follows only when it is
        // true.
        onViewShown(viewJustCreated)
        if (viewJustCreated) {
            setupViews()
        }
    }

    open fun onViewShown(firstCreated: Boolean) {}

    override fun onPause() {
        super.onPause()
        val listener = listenerRef.get()
        if (listener != null) {
            // Any other type stored in listenerRef is ignored.
            if (listener is EventListener2) {
                listener.onDetached(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val listener = listenerRef.get()
        if (listener != null) {
            if (listener is EventListener2) {
                listener.onAttached(this)
            }
        }
        // Runs on each resume, after the listener has been told.
        callbacks.run()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clearViewCache is open, so a subclass override decides which map is cleared.
        clearViewCache()
    }

    /**
     * 带缓存的 findViewById，减少重复查找。
     */
    open fun findCachedView(id: Int): View? =
        viewCache.getOrPut(id) { getView()?.findViewById(id) ?: return null }

    open fun clearViewCache() {
        viewCache.clear()
    }

    override fun getPageName(): String = ""

    /**
     * Inner so that onCallback can reach this fragment's onLifecycleCallback.
     */
    inner class ViewCallbacks : FragmentCallback() {

        override fun onCallback() {
            onLifecycleCallback()
        }

    }

}
