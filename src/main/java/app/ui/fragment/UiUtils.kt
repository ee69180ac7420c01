/*
 * Kotlin extensions for view visibility, toasts, click handling, route-based navigation and
 * decimal rounding, plus an object that forwards to them for static-style callers. The navigation
 * helpers all go through Bootstrap.lookup and log from the start callback.
 */
package app.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.math.BigDecimal
import app.init.FragmentUtils
import app.init.LogUtils
import app.guard.text.codec.core.TextDecoder
import app.bootstrap.Bootstrap
import com.guard.text.codec.StringDecoder

/**
 * 隐藏视图（[View.GONE]）
 */
fun View.hide() {
    visibility = View.GONE
}

/**
 * 通过路由地址创建 Fragment，失败时返回 null
 */
fun Context.createFragment(url: String): Fragment? {
    // Returns whatever the start callback assigned before start returned, so a callback that has
    // not run yet leaves null; any exception is logged with its message and turned into null.
    return try {
        var fragment: Fragment? = null
        Bootstrap.lookup(url).start(this) {
            fragment = it.fragment
        }
        fragment
    } catch (e: Exception) {
        LogUtils.log(
            TextDecoder.decode(byteArrayOf(), 217),
            StringDecoder.decode(byteArrayOf(), 45) + e.message
        )
        null
    }
}

fun String.showToast() {
    // Uses the application context, so it can be called without an Activity.
    Toast.makeText(FragmentUtils.getApplication(), this, Toast.LENGTH_SHORT).show()
}

@SuppressLint("CheckResult")
fun View.setClickAction(block: (View) -> Unit) {
    this.setOnClickListener {
        // Passes the clicked view itself to block.
        block(this)
    }
}

/**
 * 通过路由地址启动页面
 */
fun Context.startActivity(url: String) {
    Bootstrap.lookup(url).start(this) {
        LogUtils.d(TextDecoder.decode(byteArrayOf(), 74) + it.requestCode)
    }
}

/**
 * 通过固定路由打开页面，并把 [value] 作为参数传入，不关心结果
 */
fun Context.openPage(value: String) {
    // Opens a fixed route and puts value under a fixed string key; the callback only logs the
    // request code.
    val builder = Bootstrap.lookup(TextDecoder.decode(byteArrayOf(), 127))
    builder.putString(StringDecoder.decode(byteArrayOf(), 64), value)
    builder.start(this) {
        LogUtils.d(TextDecoder.decode(byteArrayOf(), 220) + it.requestCode)
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * 保留 [scale] 位小数，四舍五入
 */
fun Double.roundDecimal(scale: Int): Double {
    // BigDecimal(Double) keeps the exact binary value, so 2.675 with scale 2 gives 2.67, because
    // the stored double is slightly below 2.675.
    return BigDecimal(this).setScale(scale, BigDecimal.ROUND_HALF_UP).toDouble()
}

/** The helpers above in the form their callers use: `UiUtils.setClickAction(view) { }`. */
object UiUtils {
    fun setClickAction(view: View, block: (View) -> Unit) = view.setClickAction(block)

    fun showToast(text: String) = text.showToast()

    fun startActivity(context: Context, url: String) = context.startActivity(url)

    fun openPage(context: Context, value: String) = context.openPage(value)
}
