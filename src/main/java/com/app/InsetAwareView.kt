/*
 * A view whose measured width is the size carried by the width measure spec and whose measured
 * height is the top system-window inset it has stored. onApplyWindowInsets copies all four
 * system-window insets into contentInsets, logs them and requests a layout when the stored top
 * differs from the current measured height. onMeasure then reads that stored top. The insets
 * object is always handed back unchanged, so views further along still receive it.
 */
package com.app

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import app.text.crypto.codec.impl.StringDecoder
import app.util5.LogFacade
import com.common.text.codec.TextDecoder

class InsetAwareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        val tag = StringDecoder.decode(byteArrayOf(), 5)
    }

    /**
     * Caches lookups by view id in insertion order; clearViews empties it so later lookups search
     * the hierarchy again.
     */
    val viewCache: MutableMap<Int, View?> = LinkedHashMap()

    fun clearViews() {
        viewCache.clear()
    }

    fun findCachedViewById(id: Int): View? {
        // computeIfAbsent records no entry when findViewById returns null, so a missing id is
        // searched again on every call rather than cached as absent.
        return viewCache.computeIfAbsent(id) { viewId: Int -> findViewById(viewId) }
    }

    private val contentInsets = Rect()

    private inline fun resolveMeasure(spec:Int,block:(mode:Int,size:Int)->Int):Int{
        val mode = MeasureSpec.getMode(spec)
        val size = MeasureSpec.getSize(spec)
        return block(mode,size)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = resolveMeasure(widthMeasureSpec){
                _, size -> size
        }
        val h = resolveMeasure(widthMeasureSpec){
                _, size -> size
        }
        // The height always follows the top system-window inset.
        setMeasuredDimension(w, contentInsets.top)
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Once a positive top is stored, later insets are ignored, so the first positive top
        // decides the height for the life of this view.
        if (contentInsets.top > 0) {
            return insets
        }

        contentInsets.left = insets.systemWindowInsetLeft
        contentInsets.top = insets.systemWindowInsetTop
        contentInsets.right = insets.systemWindowInsetRight
        contentInsets.bottom = insets.systemWindowInsetBottom

        LogFacade.trace(TextDecoder.decode(byteArrayOf(), 66)  + contentInsets + StringDecoder.decode(byteArrayOf(), 172) + hashCode() + TextDecoder.decode(byteArrayOf(), 136) + insets.isConsumed)
        // Example: the first measure runs with top 0, so the measured height is 0. Insets with top
        // 63 then arrive, 63 differs from 0, a layout is requested and onMeasure sets the height
        // to 63.
        if (contentInsets.top != measuredHeight) {
            requestLayout()
        }
        return insets
    }
}
