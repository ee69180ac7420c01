/*
 * Gives fragments a shared setup: onAttach styles the host window, onCreateView inflates the
 * binding without attaching it to the container, and onViewCreated runs initViews, onAfterInit and
 * onAfterViewCreated in order. onResume calls onFirstResume once per instance before notifying the
 * optional LifecycleListener. onPause notifies the listener and, once the host activity is
 * finishing, calls onFinishing a single time. Exceptions raised during that check are logged.
 */
package app.ui.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.databinding.secondary.WindowStyler
import app.init.LogUtils
import app.ui.lifecycle.listener.LifecycleListener
import app.ui.viewmodel.BaseViewModel
import java.util.concurrent.atomic.AtomicReference

/**
 * Base fragment with data binding and view model
 */
abstract class BaseFragment<VB : ViewDataBinding, VM : BaseViewModel>(
    @LayoutRes private val layoutId: Int
) : Fragment() {

    lateinit var binding: VB
    /**
     * Only a LifecycleListener stored here receives callbacks; any other object is ignored by the
     * safe casts.
     */
    var lifecycleListener: AtomicReference<Any> = AtomicReference()

    val viewModel: VM by lazy { createViewModel() }
    private var finishHandled = false
    /**
     * This is an instance field, so it survives view recreation (such as returning from the back
     * stack) but resets for a new fragment instance.
     */
    private var hasResumed = false

    abstract fun createViewModel(): VM
    abstract fun initViews()

    /** Override per screen to style the window; null leaves it as is */
    open val windowAppearance: Boolean? get() = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        applyWindowStyle(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // The fragment itself, not its view lifecycle owner, drives LiveData updates in the
        // layout.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        onAfterInit()
        onAfterViewCreated()
    }

    override fun onPause() {
        super.onPause()
        (lifecycleListener.get() as? LifecycleListener)?.onPaused(this)
        try {
            // requireActivity throws IllegalStateException when the fragment is not attached; that
            // exception is caught and only logged.
            if (requireActivity().isFinishing) handleFinish()
        } catch (e: Exception) {
            LogUtils.d(e.toString())
        }
    }

    private fun handleFinish() {
        if (!finishHandled) {
            finishHandled = true
            onFinishing()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!hasResumed) {
            // The hook runs before the flag is set, so if it throws, the next resume calls it
            // again.
            onFirstResume()
            hasResumed = true
        }
        (lifecycleListener.get() as? LifecycleListener)?.onResumed(this)
    }

    open fun onFirstResume() {}
    open fun onAfterInit() {}
    open fun onAfterViewCreated() {}
    open fun onFinishing() {}

    private fun applyWindowStyle(context: Context) {
        windowAppearance?.let {
            if (context is Activity) {
                WindowStyler.setLightSystemBars(context.window, it)
            }
        }
    }
}
