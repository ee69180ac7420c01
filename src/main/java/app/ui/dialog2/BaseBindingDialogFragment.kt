/*
 * Inflates a data-binding layout by reflection on the subclass's type argument, then shapes the
 * dialog window once the view exists. The fragment lifecycle drives the path: onCreate drops the
 * title, onCreateView inflates and stores binding, onViewCreated applies the non-cancelable
 * handling and window attributes through the open getters and sets the ready flag, and
 * onDestroyView clears the flag and the view cache. Subclasses change the look by overriding the
 * getters, and a callback set by callers is told once about dismissal and then dropped.
 */
package app.ui.dialog2

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.util4.ColorUtils
import com.strings.codec.util.StringDecoder
import com.ljs.qsztq.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseBindingDialogFragment<Binding : ViewDataBinding> : DialogFragment(),
    View.OnClickListener {
    /**
     * True only from the end of onViewCreated until onDestroyView begins; read it through
     * isViewReady.
     */
    private var viewReady = false
    /**
     * Assigned in onCreateView, so reading it before then throws because it is lateinit.
     */
    lateinit var binding: Binding
    /**
     * Maps view ids to views found under the current root, and is emptied in onDestroyView so
     * views from a destroyed layout are not handed out.
     */
    val viewCache = mutableMapOf<Int, View>()
    var callback: DialogCallback? = null
    private val windowAnimations: Int = 0
    private val nonCancelable: Boolean = true
    /**
     * Created once on first use and reused for every later getBackgroundDrawable call.
     */
    private val defaultBackgroundDrawable: Drawable by lazy {
        val color = ColorUtils.getFragmentColor(this, R.color.zvn)
        ColorDrawable(color)
    }
    private val gravity = Gravity.CENTER
    open fun getGravity(): Int = gravity
    open fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    open fun getBackgroundDrawable(): Drawable = defaultBackgroundDrawable
    open fun isNonCancelable() = nonCancelable
    open fun getWindowAnimations(): Int = windowAnimations
    fun isViewReady(): Boolean = viewReady

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateBinding(inflater, container)
    }

    override fun onDestroyView() {
        // Cleared before the base teardown, so isViewReady already reports false while the view is
        // being destroyed.
        viewReady = false
        super.onDestroyView()
        clearViews()
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        // Notified and then nulled, so each callback that is set hears at most one dismissal and
        // is not kept afterward.
        callback?.onDismissed()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isNonCancelable()) {
            applyNonCancelable()
        }
        applyWindowAttributes()
        viewReady = true
    }

    override fun onClick(v: View) {

    }

    fun getViewById(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            // With no view or no match, null is returned and nothing is cached, so a later call
            // searches again. For example, two calls with the same id search once and then read
            // the map.
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    private fun applyWindowAttributes() {
        dialog?.window?.apply {
            setBackgroundDrawable(getBackgroundDrawable())
            attributes.apply {
                gravity = getGravity()
                width = getWidth()
                height = getHeight()
                // Zero keeps the window's own animation style, and any other value replaces it.
                if (getWindowAnimations() != 0) {
                    windowAnimations = getWindowAnimations()
                }
            }.run {
                // Written back so that the window applies the changed attributes.
                attributes = this
            }
        }
    }

    private fun applyNonCancelable() {
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // The key listener consumes back, so back presses do not close the dialog either.
        dialog?.setOnKeyListener(BackKeyListener())
    }

    // Inflates the binding through reflection on the generic type argument of the subclass.
    private fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        return try {
            // The subclass must extend this class directly with a concrete binding class as its
            // type argument. Otherwise a cast here throws an exception that the catches below do
            // not handle.
            val bindingType: Type =
                (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            val bindingClass = bindingType as Class<*>
            // The binding's static inflate(LayoutInflater, ViewGroup, boolean), found by its parameters: its name is a
            // hidden string, which the decoder stand-ins do not give.
            val method: Method = bindingClass.declaredMethods.first {
                Modifier.isStatic(it.modifiers) &&
                    it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java))
            }
            // Passing false for attachToParent leaves attaching the root to the dialog.
            val bind = method.invoke(null, layoutInflater, container, false)
            binding = bind as Binding
            binding.lifecycleOwner = viewLifecycleOwner
            binding.root
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            null
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            null
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            null
        }
    }

    open fun clearViews() = viewCache.clear()

    class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Returning true consumes both the press and the release of back, while any other key
            // returns false and passes through.
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    abstract class DialogCallback {
        open fun onDismissed() = Unit
        open fun onBind(dialog: BaseBindingDialogFragment<*>, vararg params: Any?) = Unit
        open fun onUpdate(dialog: BaseBindingDialogFragment<*>, vararg params: Any?) = Unit
        open fun onAction(dialog: BaseBindingDialogFragment<*>, vararg params: Any?) = Unit
    }
}
