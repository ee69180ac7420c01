/*
 * Gives activities a shared setup that inflates a data-binding layout, creates the view model on
 * first use and passes pause and resume events to an optional listener. onCreate styles the window
 * before super.onCreate, then sets the content view into binding and runs initViews,
 * onAfterBinding and onAfterSetup in that order. When the activity is finishing, onPause calls
 * onFinished once. getResources can pin the font scale to 1, depending on a registry flag.
 */
package app.ui.base

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.config.AppConstants
import app.config.ConfigRegistry
import app.databinding.secondary.WindowStyler
import app.ui.lifecycle.listener.LifecycleListener
import app.ui.viewmodel.BaseViewModel
import java.util.concurrent.atomic.AtomicReference

/**
 * Base activity with data binding and view model
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseActivity<VB : ViewDataBinding, VM : BaseViewModel>(
    @LayoutRes private val layoutId: Int
) : AppCompatActivity() {

    lateinit var binding: VB
    /**
     * Any object can be stored here, but it only gets callbacks when it is a LifecycleListener;
     * otherwise the safe cast yields null and the call is skipped.
     */
    var lifecycleListener: AtomicReference<Any> = AtomicReference()
    /**
     * createViewModel runs on the first read of viewModel, not during construction.
     */
    val viewModel: VM by lazy { createViewModel() }

    /**
     * Keeps onFinished to at most one call, even if onPause runs more than once while the activity
     * is finishing.
     */
    private var destroyHandled = false

    abstract fun createViewModel(): VM
    abstract fun initViews(savedInstanceState: Bundle?)

    /** Override per activity to style the window; null leaves it as is */
    open val windowAppearance: Boolean? get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        lifecycle
        WindowStyler.applyEdgeToEdge(window)
        applyWindowStyle(this)
        super.onCreate(savedInstanceState)
        // binding is lateinit, so reading it in code that runs before this line throws
        // UninitializedPropertyAccessException.
        binding = DataBindingUtil.setContentView(this, layoutId)
        initViews(savedInstanceState)
        onAfterBinding()
        onAfterSetup()
    }

    override fun onPause() {
        super.onPause()
        (lifecycleListener.get() as? LifecycleListener)?.onPaused(this)
        if (isFinishing) {
            handleFinish()
        }
    }

    private fun handleFinish() {
        if (!destroyHandled) {
            destroyHandled = true
            onFinished()
        }
    }

    override fun getResources(): Resources {
        return resolveResources()
    }

    /** Keeps the system font scale when the config flag allows it, otherwise pins it to 1 */
    private fun resolveResources(): Resources {
        // When the registry has no value, the default of true keeps the system font scale.
        val followSystemFontScale = ConfigRegistry.get<Boolean>(AppConstants.VALUE_NAME) ?: true

        return if (followSystemFontScale) {
            super.getResources()
        } else {
            // Builds a new Resources from a configuration context on every call. For example, with
            // density 3.0 and a user font scale of 1.3, scaledDensity becomes 3.0 × 1.0 = 3.0, so
            // sp text ignores the user setting.
            createConfigurationContext(super.getResources().configuration).resources.apply {
                configuration.fontScale = 1.0f
                displayMetrics.scaledDensity =
                    displayMetrics.density * configuration.fontScale
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (lifecycleListener.get() as? LifecycleListener)?.onResumed(this)
    }

    /** Called after setContentView and initViews */
    open fun onAfterSetup() {}

    /** Called after binding initialization */
    open fun onAfterBinding() {}

    /** Called when a screen close */
    open fun onFinished() {}

    private fun applyWindowStyle(context: Context) {
        // Does nothing when windowAppearance is null; otherwise the Boolean is passed on to choose
        // light or dark system bars.
        windowAppearance?.let {
            if (context is Activity) {
                WindowStyler.setLightSystemBars(context.window, it)
            }
        }
    }
}
