/*
 * Keyboard handling centres on setKeyboardListener, whose layout listener passes every layout pass
 * to adjustScrollForKeyboard, which sets the root's scroll and calls the show or hide action. The
 * other helpers are independent one-step wrappers around View and ViewHolder calls.
 */
package viewutil

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.stringcodec.runtime.core.StringDecoder

fun View.hideSoftInput() {
    (context.getSystemService(StringDecoder.decode(byteArrayOf(), 253)) as InputMethodManager).hideSoftInputFromWindow(
        windowToken, 0
    )
}

fun View.setKeyboardListener(
    contentView: View,
    showAction: (() -> Unit)? = null,
    hideAction: (() -> Unit)? = null
) {
    // Each call adds another listener and none is removed here; the check runs again on every
    // layout pass, so the actions can fire many times.
    viewTreeObserver.addOnGlobalLayoutListener {
        adjustScrollForKeyboard(this, contentView, showAction = showAction, hideAction = hideAction)
    }
}

fun View.removeFromParent(): Boolean {
    // No parent, or a parent that is not a ViewGroup, yields false.
    return parent?.run {
        if (this is ViewGroup) {
            removeView(this@removeFromParent)
            true
        } else {
            false
        }
    } ?: false
}

inline fun View.setGone() {
    this.visibility = View.GONE
}

// Treats the keyboard as shown when it covers more than a quarter of the root view,
// then scrolls so the bottom of contentView stays above it.
private fun adjustScrollForKeyboard(
    rootView: View,
    contentView: View,
    showAction: (() -> Unit)?,
    hideAction: (() -> Unit)?
) {
    val visibleFrame = Rect()
    val rootViewHeight = rootView.rootView.height
    val windowHeight = rootView.rootView.height
    rootView.getWindowVisibleDisplayFrame(visibleFrame)
    // For example, a root height of 2000 and a visible bottom of 1200 give 800, which is above the
    // 500 threshold, so the keyboard counts as shown.
    val keypadHeight = windowHeight - visibleFrame.bottom
    if (keypadHeight > rootViewHeight / 4) {
        rootView.run {
            IntArray(2).also {
                contentView.getLocationInWindow(it)
                // Continuing the example, content at window y 1000 that is 300 high ends at 1300,
                // so the root scrolls to 100.
                val positionY = it[1] + contentView.height - visibleFrame.bottom
                scrollTo(0, positionY)
            }
        }
        showAction?.invoke()
    } else {
        hideAction?.invoke()
        rootView.scrollTo(0, 0)
    }
}

inline fun RecyclerView.ViewHolder.invokeAdapterPosition(callback: (Int) -> Unit): Int {
    // The position is returned even when it equals NO_POSITION; only the callback is skipped in
    // that case.
    return this.adapterPosition.apply {
        if (this != RecyclerView.NO_POSITION) {
            callback(this)
        }
    }
}

fun View.showKeyboard() {
    (context.getSystemService(StringDecoder.decode(byteArrayOf(), 95)) as InputMethodManager).showSoftInput(
        this, 0
    )
}

inline fun View.updateLayoutParams(action: ViewGroup.LayoutParams.() -> ViewGroup.LayoutParams): ViewGroup.LayoutParams? {
    // When the view has no layout params, the action never runs and null is returned.
    return layoutParams?.run {
        val updated = action()
        layoutParams = updated
        requestLayout()
        updated
    }
}

inline fun View.setVisible() {
    this.visibility = View.VISIBLE
}
