package app.rxfragment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Choreographer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import drawable.RoundRectDrawable
import app.events2.BaseDialogFragment
import app.events2.ScreenMetrics
import app.logging.bus.DimensionUtils
import io.reactivex.rxjava3.core.Observable
import kotlin.math.roundToInt

@Suppress("unused")
abstract class BaseBindingDialogFragment<T : Any> : BaseDialogFragment() {

    private var binding: ViewDataBinding? = null
    private var observable: FragmentObservable<T>? = null

    private fun ensureObservable(): FragmentObservable<T>? {
        if (observable == null) {
            observable = createObservable()
        }
        return observable
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding?

    /**
     * Creates an observable for this fragment.
     */
    abstract fun createObservable(): FragmentObservable<T>

    /**
     * Creates the view.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding(inflater, container)
        return binding?.root
    }

    /**
     * Hook to adjust the dialog window at the end of [DialogWindow.onCreate].
     */
    open fun onConfigureWindow(window: Window) {
        // NO OP
    }

    /**
     * Emits an event.
     */
    open fun emit(value: T) {
        ensureObservable()?.emit(value)
    }

    /**
     * Provides dialog window width.
     */
    open fun getDialogWidth(): Int {
        return ScreenMetrics.screenWidth - (context?.let { DimensionUtils.dpToPx(it, 72f) } ?: 72)
    }

    /**
     * Called after the binding got its lifecycle owner.
     */
    open fun onBind() {
        // NO OP
    }

    /**
     * Sets the binding's lifecycle owner on the next Choreographer frame.
     */
    fun bindOnNextFrame() {
        val fragment = this
        Choreographer.getInstance().postFrameCallback { onFrame(fragment, it) }
    }

    /**
     * Unbinds and releases the binding.
     */
    fun unbindBinding() {
        binding?.apply {
            unbind()
            lifecycleOwner = null
        }
        binding = null
    }

    /**
     * Called on next choreographer frame.
     */
    private fun onFrame(fragment: BaseBindingDialogFragment<T>, frameTimeNanos: Long) {
        fragment.binding?.setLifecycleOwner(fragment)
        fragment.onBind()
    }

    /*
     * BaseDialogFragment implementation.
     */

    /**
     * Binds on the next frame once the activity is created.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindOnNextFrame()
    }

    /**
     * Uses a style without title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    /**
     * Creates the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogWindow(requireContext(), theme)
    }

    /**
     * Destroys view and unbinds binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.apply {
            unbind()
            setLifecycleOwner(null)
        }
    }

    /*
     * Window settings and showing as observable.
     */

    open fun getGravity() : Int = Gravity.NO_GRAVITY

    /**
     * Window height used when no width ratio applies.
     */
    open val width: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Provides elevation.
     */
    open val elevation: Int
        get() = -0x1

    /**
     * Width-to-height ratio; when positive, the height is derived from the width.
     */
    var widthRatio: Float = 0.0f

    /**
     * Dialog used by this fragment.
     */
    inner class DialogWindow(context: Context, theme: Int) : AppCompatDialog(context, theme) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            window?.apply {
                val fragment = this@BaseBindingDialogFragment
                setBackgroundDrawable(fragment.background)

                val w = fragment.getDialogWidth()
                val h = fragment.width

                // Sets right sizes.
                setLayout(w, if (fragment.widthRatio > 0 && w > 0) {
                    (w / fragment.widthRatio).roundToInt()
                } else {
                    h
                })

                // Sets outline.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    setClipToOutline(true)
                }

                // Check elevation.
                if (fragment.elevation >= 0) {
                    decorView.elevation = fragment.elevation.toFloat()
                }

                if (fragment.getGravity() != 0) {
                    setGravity(fragment.getGravity())
                }

                fragment.onConfigureWindow(this)
            }
        }

        override fun onStart() {
            super.onStart()
            window?.decorView?.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Background drawable of the dialog window.
     */
    open val background: Drawable by lazy {
        RoundRectDrawable(context, Color.WHITE)
                .apply {
                    context?.apply {
                        cornerRadius = DimensionUtils.dpToPx(this, 8f).toFloat()
                    }
                }
    }

    /**
     * Shows the dialog and returns its result observable.
     */
    fun showAsObservable(fm: FragmentManager, tag: String?): Observable<T> {
        return ensureObservable()!!.show(fm, tag, this)
    }
}
