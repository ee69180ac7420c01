/*
 * Base activity that builds its view binding and view model by reflection from the subclass's two
 * type arguments, then offers shared helpers for a loading popup, message dialogs, cached view
 * lookup and back-key handling. onCreate runs that setup before applying the status bar style, so
 * binding and viewModel are usable once super.onCreate returns. One loading popup is created
 * lazily and reused; its blocked flag, set by showLoading and cleared by hideLoading, decides
 * whether updateLoadingMessage reaches it.
 */
package app.ui.dialog2

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.text.crypto.codec.strings.StringDecoder
import app.ui.popup.LoadingPopup
import app.util4.ColorUtils
import app.widget.statusbar.StatusBarStyle
import com.ljs.qsztq.R
import com.shared.text.codec.TextDecoder
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<T : ViewDataBinding, N : ViewModel> : AppCompatActivity() {
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    lateinit var binding: T
    lateinit var viewModel: N

    private var loadingDialog: LoadingPopup? = null
    var started = true

    // Inflates the binding class and creates the view model named by the subclass's type arguments
    @Suppress("UNCHECKED_CAST")
    private fun initBindingAndViewModel() {
        // The cast holds only when the runtime class directly extends BaseActivity with concrete
        // type arguments; otherwise a ClassCastException escapes, since it is not among the caught
        // exceptions.
        val type = javaClass.genericSuperclass as ParameterizedType
        try {
            val bindingClass = type.actualTypeArguments[0] as Class<T>
            // The binding's static inflate(LayoutInflater, ViewGroup, boolean), found by its parameters: its name is a
            // hidden string, which the decoder stand-ins do not give.
            val inflateMethod = bindingClass.declaredMethods.first {
                Modifier.isStatic(it.modifiers) &&
                    it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, java.lang.Boolean.TYPE))
            }
            // The receiver is null because the method is static; a null parent with attach false
            // leaves the root detached so setContentView can take it.
            binding = inflateMethod.invoke(
                null,
                layoutInflater,
                null,
                false
            ) as T
            setContentView(binding.root)
            val viewModelClass = type.actualTypeArguments[1] as Class<N>
            // ViewModelProvider scoped to this activity returns the same instance across
            // configuration changes.
            viewModel = ViewModelProvider(this).get(viewModelClass)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    open fun onMessageChanged(message: String) {}

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only hits are cached, so a missing id is looked up again on each call; call clearViewCache
     * after replacing the content.
     */
    open fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    open fun getTitleText(): String {
        return title.toString()
    }

    fun updateLoadingMessage(str: String) {
        val dialog = loadingDialog
        // Updates reach the popup only between showLoading and hideLoading, when it exists and is
        // blocked.
        if (dialog != null && dialog.isBlocked()) {
            loadingDialog?.update(str)
        }
    }

    open fun isFullScreen(): Boolean {
        return false
    }

    open fun getLoadingView(): View? = null

    open fun onDataReady() {}

    open fun onLoadingMessage(message: String) {}

    open fun getBackgroundColor(): Int {
        return ColorUtils.getActivityColor(this, R.color.white)
    }

    /**
     * The popup is built on first use and kept for the activity's lifetime.
     */
    fun prepareLoading(message: String? = StringDecoder.decode(byteArrayOf(), 86)) {
        if (loadingDialog == null) {
            loadingDialog = LoadingPopup(this)
        }
        loadingDialog!!.showMessage(message)
    }

    open fun configureImmersion(transFullScreen: StatusBarStyle): StatusBarStyle {
        return transFullScreen
    }

    /**
     * Unlike cancelLoading, this also clears the blocked flag, so later message updates are
     * ignored.
     */
    fun hideLoading() {
        loadingDialog?.setBlocked(false)
        cancelLoading()
    }

    fun cancelLoading() {
        loadingDialog?.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBindingAndViewModel()
        // Full screen is set from isFullScreen first, then subclasses may adjust the style in
        // configureImmersion before commit.
        configureImmersion(StatusBarStyle.of(this).apply { fullScreen(isFullScreen()) }).commit()
        supportActionBar?.hide()
    }

    fun showDialog(
        message: String = TextDecoder.decode(byteArrayOf(), 147),
        title: String = "",
        cancelable: Boolean = true,
        positiveStr: String? = StringDecoder.decode(byteArrayOf(), 145),
        positiveFun: (() -> Unit)? = null,
        neutralStr: String? = "",
        neutralFun: (() -> Unit)? = null,
        dismissFun: (() -> Unit)? = null,
    ) {
        val builder = CommonDialog.Builder(this)
        builder.withTitleText(title)
        builder.withMessageText(message)
        builder.withCancelable(cancelable)
        // A null or empty label omits the button; the neutral button goes into the builder's
        // negative slot.
        if (positiveStr != null && positiveStr.isNotEmpty()) {
            builder.withPositiveText(positiveStr, ButtonClick(positiveFun))
        }
        if (neutralStr != null && neutralStr.isNotEmpty()) {
            builder.withNegativeText(neutralStr, NeutralClick(neutralFun))
        }
        val dismiss = builder.create()
        // A dismiss listener is set only when dismissFun is given.
        dismissFun?.let { dismiss.setOnDismissListener { dialog -> it() } }
        dismiss.show()
    }

    fun showLoading(message: String? = TextDecoder.decode(byteArrayOf(), 234)) {
        // Unblocking first, then showing, leaves the popup blocked afterward whether or not it
        // already existed.
        loadingDialog?.setBlocked(false)
        prepareLoading(message)
        loadingDialog?.setBlocked(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Key code 4 is the Android back key; when interceptBack returns true the event is
        // consumed.
        if (keyCode == 4 && interceptBack()) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    open fun interceptBack(): Boolean {
        return false
    }

    override fun onRestart() {
        super.onRestart()
        started = true
    }

    override fun onStop() {
        super.onStop()
        // started is true from construction and after onRestart, false after onStop.
        started = false
    }
}
