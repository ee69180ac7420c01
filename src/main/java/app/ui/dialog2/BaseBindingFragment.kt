/*
 * Base fragment that inflates a data-binding layout and obtains a view model from its two generic
 * type arguments by reflection, then drives a shared loading popup from the view model's state
 * events. The binding comes from onCreateView and the view model with its observer from
 * onViewCreated. Attaching the lifecycle owner and calling onBindingReady are deferred to a frame
 * callback posted from onActivityCreated. The flags set by setUserVisibleHint, onHiddenChanged and
 * onResume feed updateVisibility, which calls onFirstVisible once per view and onBecomeVisible
 * whenever the fragment is visible and resumed.
 */
package app.ui.dialog2

import android.os.Bundle
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.lib.statusbar.SystemBarStyle
import app.lib.statusbar.fragment.StatusBarFragment
import app.text.crypto.StringDecoder
import app.ui.popup.LoadingPopup
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

abstract class BaseBindingFragment<T : ViewDataBinding, M : AsyncViewModel> :
    StatusBarFragment() {

    lateinit var viewModel: M
    lateinit var binding: T
    private var loadingDialog: LoadingPopup? = null

    /**
     * True once onFirstVisible has run for the current view, so later visibility changes call only
     * onBecomeVisible.
     */
    private var dispatched = false
    private var visibleToUser = false
    /**
     * Records that setUserVisibleHint was called, so onResume keeps that hint instead of deriving
     * visibility from isHidden.
     */
    private var userHintSet = false
    private var resumed = false

    /**
     * Holds views looked up by id. It is emptied on view destruction because those views belong to
     * the destroyed hierarchy.
     */
    @JvmField
    val viewCache = mutableMapOf<Int, View>()

    open fun isDarkStatusBar(): Boolean = false

    override fun isStatusBarEnabled(): Boolean = false

    override fun applyStatusBar() {
        val statusBar = SystemBarStyle.with(this)
        statusBar.statusBarDarkFont(isDarkStatusBar())
        statusBar.navigationBarDarkIcon(true)
        statusBar.init()
    }

    open fun isLoadingEnabled(): Boolean = false

    open fun onBindingReady(){

    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * A cache hit returns directly. Otherwise the id is looked up in the current root and only a
     * non-null result is stored, so a missing id is searched again on every call and yields null
     * when there is no view.
     */
    open fun findCachedView(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }

    open fun onFirstVisible() {}

    open fun onBecomeVisible() {}

    /**
     * Runs the lifecycle-owner attachment and onBindingReady on the next frame rather than inline
     * in onActivityCreated.
     */
    private fun scheduleFrameBinding() {
        val choreographer = Choreographer.getInstance()
        choreographer.postFrameCallback {
            // Runs on the next frame
            binding.setLifecycleOwner(this)
            onBindingReady()
        }
    }

    private fun observeEvents() {
        // Observing with viewLifecycleOwner ties the observer to the view's life. NoOpAction shows
        // a blocked loader, NoOpItem hides it, and TextItem hides it and passes any non-null text
        // to onErrorMessage. Any other event is ignored.
        viewModel.state.observe(viewLifecycleOwner) { event ->
            when (event) {
                NoOpAction.INSTANCE -> restartLoading()
                NoOpItem.INSTANCE -> hideLoading()
                is TextItem -> {
                    hideLoading()
                    event.text?.let { onErrorMessage(it) }
                }
            }
        }
    }

    open fun onErrorMessage(message: String){

    }

    fun showLoading(msg: String = StringDecoder.decode(byteArrayOf(), 158)) {
        // The popup is created once, on first use, and reused by every later call.
        if (loadingDialog == null) {
            loadingDialog = LoadingPopup(requireActivity())
        }
        loadingDialog!!.showMessage(msg)
    }

    fun restartLoading(msg: String = StringDecoder.decode(byteArrayOf(), 127)) {
        // Clears the blocked flag around showLoading and sets it again afterwards; hideLoading
        // clears it before hiding.
        loadingDialog?.setBlocked(false)
        showLoading(msg)
        loadingDialog?.setBlocked(true)
    }

    fun hideLoading() {
        loadingDialog?.setBlocked(false)
        cancelLoading()
    }

    /**
     * Hides without touching the blocked flag, unlike hideLoading.
     */
    fun cancelLoading() {
        loadingDialog?.hide()
    }

    // Creates the binding from the first type argument by reflection
    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Requires the concrete subclass to extend this class directly with concrete type
        // arguments; otherwise the cast fails. Index 0 is the binding class.
        val superClass = javaClass.genericSuperclass
        val type = superClass as ParameterizedType
        try {
            val clazz = type.actualTypeArguments[0] as Class<T>
            // The binding's static inflate(LayoutInflater, ViewGroup, boolean), found by its parameters: its name is a
            // hidden string, which the decoder stand-ins do not give.
            val method: Method = clazz.declaredMethods.first {
                Modifier.isStatic(it.modifiers) &&
                    it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType))
            }
            // Passing false for attachToParent leaves adding the returned root to the fragment
            // machinery.
            binding = method.invoke(null, inflater, container, false) as T
            return binding.root
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        return null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        userHintSet = true
        updateVisibility()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        scheduleFrameBinding()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateBinding(inflater, container)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val typeArguments = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
            // Index 1 is the view model class. ViewModelProvider(this) scopes it to the fragment,
            // so the same instance is returned when the view is recreated.
            val vmClass = typeArguments[1] as Class<M>
            viewModel = ViewModelProvider(this).get(vmClass)

            observeEvents()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        visibleToUser = !hidden
        updateVisibility()
    }

    override fun onResume() {
        super.onResume()
        binding.executePendingBindings()
        resumed = true
        // Without a user hint, visibility falls back to not hidden, as for a fragment shown by a
        // plain transaction.
        if (!userHintSet) visibleToUser = !isHidden
        updateVisibility()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
        binding.setLifecycleOwner(null)

        // Cleared so a recreated view goes through first-visible dispatch again.
        dispatched = false
        visibleToUser = false
        userHintSet = false
        resumed = false

        clearViewCache()
    }

    private fun updateVisibility() {
        // Example: a hint of true arriving before resume does nothing until onResume sets resumed.
        // Both callbacks then run. A later onHiddenChanged(false) calls only onBecomeVisible.
        if (visibleToUser && resumed) {
            if (!dispatched) onFirstVisible()
            dispatched = true
            onBecomeVisible()
        }
    }
}
