/*
 * A dialog fragment base that inflates a data-binding layout, shows it in a transparent, sized
 * window and reports integer results to callers. showForResult hands the fragment to a lazily
 * created result subject and returns an Observable; notifyResult or dismissWithResult later emit
 * into that same subject. The inner FullScreenDialog reads the outer width, height, getGravity,
 * isEdgeToEdge and configureWindow when its window is created, so subclasses style the window by
 * overriding those members. Lifecycle hooks run in order: binding set in onCreateView, then
 * onViewReady and onContentReady, view cache cleared in onDestroyView, binding released in
 * onDestroy.
 */
package app.ui.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.Observable
import app.rxfragment.FragmentObservable
import app.rxfragment.IntegerFragmentObservable
import app.databinding.secondary.WindowStyler

/**
 * 透明背景，由 Fragment 承载的对话框基类
 *
 * @method [notifyResult] 用于子页面通知结果
 * @method [showForResult] 使用 fragment 管理器展示当前对话框，然后等待返回一个结果观察者
 * @method [onViewReady] 界面已显示
 * @method [onContentReady] 子类有机会做与其它组件的布局控制
 * @method [isEdgeToEdge] 子类可以控制是否允许全屏显示，默认 false
 * @method [width] 子类可以控制界面的宽度，默认 [View.LayoutParams.MATCH_PARENT]
 * @method [height] 子类可以控制界面的高度，默认 [View.LayoutParams.MATCH_PARENT]
 * @method [getGravity] 默认 [Gravity.NO_GRAVITY]
 *
 * @interface [isCanceledOnTouchOutside] 默认关闭
 *
 * @feature Class 使用了泛化，保留当前泛型实例绑定视图，
 * 如果子类需要在其它位置拿到被复写的 binding 就应该按层级向上声明对应的泛型
 */
open class BindingDialogFragment<B : ViewDataBinding>(@LayoutRes private val layoutRes: Int) : AppCompatDialogFragment() {

    /**
     * Backing field for the result subject; stays null until resultObservable is first read.
     */
    private var resultSubject: FragmentObservable<Int>? = null
    /**
     * Lazy so createResultSubject, which subclasses may override, runs on first use rather than
     * during construction; the type is nullable only because it mirrors resultSubject, and after
     * initialisation it holds the non-null value createResultSubject returned.
     */
    private val resultObservable by lazy {
        if (resultSubject == null) {
            resultSubject = createResultSubject()
        }
        resultSubject
    }

    /**
     * Dialog 是否支持点击窗体空白处取消，默认关闭
     */
    open var isCanceledOnTouchOutside: Boolean = false

    /**
     * 是否支持全屏显示，默认 false
     */
    open val isEdgeToEdge: Boolean = false

    /**
     * 界面的宽度，默认 [View.LayoutParams.MATCH_PARENT]
     */
    open val width: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * 界面的高度，默认 [View.LayoutParams.MATCH_PARENT]
     */
    open val height: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getGravity(): Int = Gravity.NO_GRAVITY

    /**
     * 提供 SDK 标准的 [ViewDataBinding] 泛型
     */
    lateinit var binding: B

    /**
     * 用于保存子类调用 [View.findViewById] 产生的控件对象，可以通过 [clearViewCache] 清理
     */
    val viewCache = mutableMapOf<Int, View?>()

    /**
     * Emits before dismissing so subscribers receive the value while the fragment is still
     * attached; dismissAllowingStateLoss also works after the state has been saved.
     */
    fun dismissWithResult(value: Int) {
        notifyResult(value)
        dismissAllowingStateLoss()
    }

    /**
     * 通过 Fragment 管理器展示当前处理对话框，然后订阅业务相关结果
     */
    fun showForResult(
        fragmentManager: FragmentManager,
        tag: String?,
    ): Observable<Int> {
        // Delegates showing through the given manager and tag to the subject, which returns the
        // stream that later notifyResult calls feed.
        return resultObservable!!.show(fragmentManager, tag, this)
    }

    /**
     * 用于观察基本业务执行的结果，子类重写时可以拓展维护
     *
     * @see IntegerFragmentObservable
     */
    open fun createResultSubject(): FragmentObservable<Int> {
        return IntegerFragmentObservable(this)
    }

    /**
     * Falls back to the default dialog when no context is attached; both the dialog and the
     * fragment are marked non-cancelable, so the back key does not close it and closing goes
     * through dismiss or dismissWithResult.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return context?.let {
            // 统一配置样式
            FullScreenDialog(it, theme).apply {
                setCanceledOnTouchOutside(isCanceledOnTouchOutside)
                setCancelable(false)
                this@BindingDialogFragment.isCancelable = false
            }
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates without attaching to the container, since the fragment adds the root itself;
        // binding is assigned here, before onViewCreated, so onViewReady and onContentReady can
        // use it, and the fragment as lifecycle owner lets LiveData in the layout update.
        return DataBindingUtil.inflate<B>(inflater, layoutRes, container, false).apply {
            this@BindingDialogFragment.binding = this
            lifecycleOwner = this@BindingDialogFragment
        }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding's listeners and drops its reference to the fragment as lifecycle
        // owner.
        binding.unbind()
        binding.lifecycleOwner = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewReady runs first so content is initialised before onContentReady arranges it
        // relative to other components.
        onViewReady()
        onContentReady()
    }

    /**
     * 当 [view] 创建完成后由 onViewCreated 调用，子类应该在这里初始化所有内容
     */
    open fun onViewReady() {
    }

    /**
     * 在 [onViewReady] 之后调用，子类可以在这里做与其它组件的布局控制
     */
    open fun onContentReady() {
    }

    /**
     * 子页面可以对 [window] 做特殊处理
     */
    open fun configureWindow(window: Window) {
    }

    override fun onDestroyView() {
        // Cached views belong to the destroyed hierarchy; clearing stops findViewCached from
        // returning them after the view is recreated.
        super.onDestroyView()
        // 清理控件缓存
        clearViewCache()
    }

    /**
     * 清理找到的子控件缓存，可以手动调用，[onDestroyView] 时也会自动调用
     */
    open fun clearViewCache() {
        viewCache.clear()
    }

    open fun notifyResult(value: Int) {
        resultObservable?.emit(value)
    }

    /**
     * 带缓存的 findViewById 封装，找不到的控件不会被缓存
     *
     * @feature Binding 情况下，没有必要使用它
     */
    open fun findViewCached(@IdRes id: Int): View? {
        // Only non-null lookups are stored, so an id absent from the layout is searched again on
        // every call; for a present id the first call walks the view tree and later calls return
        // the map entry.
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id)
            if (view != null)
                viewCache[id] = view
        }
        return view
    }

    /**
     * Inner class so its window setup can read the fragment's width, height, gravity, edge-to-edge
     * flag and configureWindow hook.
     */
    inner class FullScreenDialog(context: Context, themeId: Int) : AppCompatDialog(context, themeId) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            window?.apply {
                // 透明背景 + 布局尺寸
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Applies the fragment's width and height, both MATCH_PARENT by default, so the
                // window fills the screen unless a subclass overrides them.
                setLayout(width, height)
                // 圆角
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                    setClipToOutline(true)
                // 对齐方向
                if (getGravity() != Gravity.NO_GRAVITY)
                    setGravity(getGravity())
                // 非全屏时由窗口绘制系统栏背景
                if (!isEdgeToEdge)
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // 子类可以在这里做特殊窗体装饰
                configureWindow(this)
            }
        }

        override fun onStart() {
            super.onStart()
            window?.run {
                // Runs on every start, so the immersive layout and zero decor padding are applied
                // again whenever the dialog becomes visible.
                WindowStyler.setImmersiveLayout(this)
                // 清除装饰视图的内边距
                decorView.setPadding(0, 0, 0, 0)
            }
        }

    }

}
