/*
 * Builds the fragment view from a data binding supplied by the subclass. getLayoutId returns 0, so
 * the base onCreateView calls createDefaultView, which inflates binding and returns its root. One
 * frame after onActivityCreated, the fragment becomes the binding's lifecycle owner and
 * onBindingReady runs. The owner is cleared at view teardown and the binding is unbound at
 * destroy, while views are cached in cachedViews.
 */
package app.events2

import android.os.Bundle
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

/**
 * DataBinding 简易封装：简化 Binding 初始化与释放。
 */
abstract class DataBindingFragment<T : ViewDataBinding> : ActivityAwareFragment() {

    /**
     * Set only in createDefaultView, and hasBinding tells whether that has happened.
     */
    lateinit var binding: T
    /**
     * Both cache overrides here use this map, so findCachedView does not fill the maps inherited
     * from the parent classes.
     */
    val cachedViews = mutableMapOf<Int, View>()

    open fun onBindingReady() {}

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun createDefaultView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scheduled even when the view was reused.
        scheduleBindingSetup()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.lifecycleOwner = null
        clearViewCache()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards the case where no view was ever created and reading binding would throw.
        if (hasBinding()) binding.unbind()
    }

    override fun onResume() {
        super.onResume()
        // Applies pending binding changes right away instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    override fun getLayoutId(): Int = 0

    fun hasBinding(): Boolean = ::binding.isInitialized

    override fun setupViews() {
        // 交给子类实现
    }

    /** 在下一帧为 Binding 绑定生命周期并回调 onBindingReady */
    private fun scheduleBindingSetup() {
        Choreographer.getInstance().postFrameCallback {
            // The owner set here is the fragment itself, not its view lifecycle owner.
            binding.lifecycleOwner = this
            onBindingReady()
        }
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }

    override fun findCachedView(id: Int): View? =
        cachedViews.getOrPut(id) { getView()?.findViewById(id) ?: return null }
}
