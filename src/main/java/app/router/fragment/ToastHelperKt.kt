package app.router.fragment

import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.protect.text.codec.runtime.TextDecoder
import app.util5.LogFacade

/**
 * 在任意 Context 上显示 Toast。
 * 自动查找最近的 AppCompatActivity 构建视觉上下文，
 * 找不到时回退到 applicationContext。
 */
fun Context.showToast(text: CharSequence) {
    val activity = findAppCompatActivity(this)
    Toast.makeText(activity ?: applicationContext, text, Toast.LENGTH_SHORT).show()
}

/**
 * 在 Fragment 上显示 Toast。
 * 优先使用 Fragment 宿主 Activity 的视觉上下文，
 * 找不到 AppCompatActivity 时回退到 applicationContext；
 * 宿主 Activity 为空时不显示。
 */
fun Fragment.showToast(text: CharSequence) {
    val hostContext = activity ?: return
    val activity = findAppCompatActivity(hostContext, hostContext)
    Toast.makeText(activity ?: hostContext.applicationContext, text, Toast.LENGTH_SHORT).show()
}

/**
 * 在任意 Context 上显示 Toast（字符串资源重载）。
 */
fun Context.showToast(@StringRes resId: Int) {
    val activity = findAppCompatActivity(this)
    Toast.makeText(activity ?: applicationContext, resId, Toast.LENGTH_SHORT).show()
}

/**
 * 在 Fragment 上显示 Toast（字符串资源重载）。
 * 优先使用 Fragment 宿主 Activity 的视觉上下文，
 * 找不到 AppCompatActivity 时回退到 applicationContext；
 * 宿主 Activity 为空时不显示。
 */
fun Fragment.showToast(@StringRes resId: Int) {
    val hostContext = activity ?: return
    val activity = findAppCompatActivity(hostContext, hostContext)
    Toast.makeText(activity ?: hostContext.applicationContext, resId, Toast.LENGTH_SHORT).show()
}

/**
 * 向上遍历 ContextWrapper 链，找到最近的 AppCompatActivity。
 * fallback 不为空时从 fallback 开始查找。
 * 到达 Application 或 Service 时终止，防止不安全的强制转换。
 */
fun findAppCompatActivity(context: Context, fallback: Context? = null): AppCompatActivity? {
    var current: Context? = fallback ?: context
    while (current !is AppCompatActivity) {
        when (current) {
            is Application, is Service -> return null
            is ContextWrapper -> current = current.baseContext
            else -> { LogFacade.debug(TextDecoder.decode(byteArrayOf(), 113) + current?.javaClass?.simpleName); current = null }
        }
        if (current == null) return null
    }
    return current as AppCompatActivity
}
