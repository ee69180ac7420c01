/*
 * Sets status bar and navigation bar colors, system UI visibility flags and display cutout mode on
 * a Window, reads the status bar height, checks the keyguard, and pads a view by the status bar
 * height. Platform calls sit behind SDK version checks, so older devices skip them silently. The
 * public setters return the object itself for chaining. Several methods assign
 * decorView.systemUiVisibility outright, so in a chain the last one called decides the flags.
 */
package app.logging

import android.app.KeyguardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.common.text.codec.impl.StringCipher
import com.stringcodec.core.decode.StringDecoder
import kotlin.math.roundToInt

/**
 * 窗口样式工具类
 * <p>
 * 提供状态栏和导航栏的颜色设置、刘海屏适配、锁屏检测等功能
 * 支持Android 4.4到Android 9+的版本差异处理
 */
object WindowStyler {

    /**
     * 刘海屏适配
     * <p>
     * 允许窗口内容延伸到刘海区域
     */
    private fun setDisplayCutoutMode(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Attributes are read, changed and assigned back, because only the assignment makes
            // the window apply the new cutout mode.
            val attributes = window.attributes
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attributes
        }
    }

    /**
     * 设置沉浸状态栏
     * <p>
     * 让状态栏透明，内容延伸到状态栏下方
     */
    private fun setStatusBarTransparent(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
            // Assigning replaces every visibility flag already set on the decor view, rather than
            // adding to them.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Before Lollipop the window has no statusBarColor property, so the translucent status
            // flag is the only option here.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * 应用内边距到指定视图
     * <p>
     * 将状态栏高度应用到视图的高度和内边距
     *
     * @param params 视图的布局参数
     * @param view 目标视图
     * @param inset 增加的高度
     */
    private fun applyInsetToView(params: ViewGroup.LayoutParams, view: View, inset: Int) {
        // A positive height is a fixed pixel size and is kept; WRAP_CONTENT (-2), MATCH_PARENT
        // (-1) or 0 fall back to the measured height. For example, a fixed 100 px view with a 60
        // px inset becomes 160 px tall with 60 px more top padding, so its content stays below the
        // status bar.
        params.height = (if (params.height > 0) params.height else view.height) + inset
        view.setPadding(view.paddingLeft, view.paddingTop + inset, view.paddingRight, view.paddingBottom)
        view.layoutParams = params
    }

    /**
     * 获取状态栏高度
     * <p>
     * 通过系统资源获取当前设备的状态栏高度
     *
     * @return 状态栏高度，单位像素
     */
    fun getStatusBarHeight(context: Context): Int {
        try {
            // The resource is looked up by name, type and package in the system resources, not the
            // app's, and an identifier of 0 means it was not found.
            val identifier = Resources.getSystem().getIdentifier(StringDecoder.decode(byteArrayOf(), 64), StringCipher.decode(byteArrayOf(), 104), StringDecoder.decode(byteArrayOf(), 31))
            if (identifier > 0) {
                val contextHeight = context.resources.getDimensionPixelSize(identifier)
                var systemHeight = Resources.getSystem().getDimensionPixelSize(identifier)
                // When the system value is smaller, the app value is rescaled by the ratio of the
                // two densities. For example, an app value of 72 with system density 2.0 and app
                // density 3.0 gives 72 × 2.0 / 3.0 = 48.
                if (systemHeight < contextHeight) {
                    systemHeight = (contextHeight * Resources.getSystem().displayMetrics.density / context.resources.displayMetrics.density).roundToInt()
                }
                return systemHeight
            }
        } catch (e: Resources.NotFoundException) {
            // 资源不存在时返回0
        }
        // Reached when the identifier is 0 or the lookup throws NotFoundException.
        return 0
    }

    /**
     * 设置状态栏和导航栏颜色
     * <p>
     * 同时设置状态栏和导航栏的背景颜色
     *
     * @param window 窗口
     * @param color 颜色值
     * @return WindowStyler实例，支持链式调用
     */
    fun setBarColors(window: Window, color: Int): WindowStyler {
        setStatusBarColor(window, color)
        setNavigationBarColor(window, color)
        return this
    }

    /**
     * 设置透明状态栏
     * <p>
     * 让状态栏透明，并延伸到刘海屏区域
     *
     * @param window 窗口
     * @return WindowStyler实例，支持链式调用
     */
    fun setTransparentBars(window: Window): WindowStyler {
        setStatusBarTransparent(window)
        setDisplayCutoutMode(window)
        return this
    }

    /**
     * 设置状态栏颜色
     * <p>
     * 仅在Android 5.0及以上版本生效
     *
     * @param window 窗口
     * @param color 颜色值
     * @return WindowStyler实例，支持链式调用
     */
    fun setStatusBarColor(window: Window, color: Int): WindowStyler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = color
        }
        return this
    }

    /**
     * 设置沉浸式全屏
     * <p>
     * 隐藏状态栏和导航栏，让应用内容占满屏幕
     *
     * @param window 窗口
     * @return WindowStyler实例，支持链式调用
     */
    fun setFullscreenDark(window: Window): WindowStyler {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        setDisplayCutoutMode(window)
        return this
    }

    /**
     * 设置导航栏颜色
     * <p>
     * 仅在Android 5.0及以上版本生效
     *
     * @param window 窗口
     * @param color 颜色值
     * @return WindowStyler实例，支持链式调用
     */
    fun setNavigationBarColor(window: Window, color: Int): WindowStyler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = color
        }
        return this
    }

    /**
     * 设置全屏透明模式
     * <p>
     * 让应用内容延伸到状态栏下方
     *
     * @param window 窗口
     * @return WindowStyler实例，支持链式调用
     */
    fun setFullscreenTransparent(window: Window): WindowStyler {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        setDisplayCutoutMode(window)
        return this
    }

    /**
     * 判断当前是否处于锁屏状态
     *
     * @param context 上下文
     * @return 如果处于锁屏状态返回true
     */
    fun isKeyguardLocked(context: Context): Boolean {
        // The safe cast turns a missing service or one of another type into null, and the elvis
        // operator then returns false.
        val keyguardManager = context.getSystemService(StringCipher.decode(byteArrayOf(), 71)) as? KeyguardManager
        return keyguardManager?.isKeyguardLocked ?: false
    }

    /**
     * 应用状态栏内边距
     * <p>
     * 根据状态栏高度调整视图的高度和内边距
     * 适用于自定义状态栏或需要适配状态栏的视图
     *
     * @param context 上下文
     * @param targetView 目标视图
     * @return WindowStyler实例，支持链式调用
     */
    fun applyStatusBarPadding(context: Context, targetView: View): WindowStyler {
        val statusBarHeight = getStatusBarHeight(context)
        val params = targetView.layoutParams
        // WRAP_CONTENT and MATCH_PARENT views have no real height until layout, so the inset is
        // posted to run after the view has been measured and view.height is set.
        if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT || params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            targetView.post(Runnable {
                applyInsetToView(params, targetView, statusBarHeight)
            })
        } else {
            // A fixed height needs no measurement, so the inset is applied at once.
            applyInsetToView(params, targetView, statusBarHeight)
        }
        return this
    }
}
