/*
 * Reserves vertical space equal to the top window inset. onApplyWindowInsets caches the insets in
 * the public insets Rect, and onMeasure reads only that Rect's top value. Until a non-zero top
 * inset has been stored, the view measures as zero height.
 */
package com.veldalor

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import com.text.codec.internal.StringDecoder

/**
 * 状态栏占位视图：高度取系统窗口上边距（状态栏高度），防止内容被状态栏遮挡。
 *
 * - `onApplyWindowInsets`：首次拿到非零上边距时记录系统窗口边距，与当前测量高度不同则重新布局。
 * - `onMeasure`：宽度取测量规格尺寸，高度取记录的上边距。
 */
class StatusBarSpacerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** 记录的系统窗口边距 */
    @JvmField
    val insets = Rect()

    companion object {
        init {
            StringDecoder.decode(byteArrayOf(), 27)
        }
    }


    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // 已记录过上边距则不再更新
        if (this.insets.top > 0) return insets

        this.insets.left = insets.systemWindowInsetLeft
        this.insets.top = insets.systemWindowInsetTop
        this.insets.right = insets.systemWindowInsetRight
        this.insets.bottom = insets.systemWindowInsetBottom

        // Relayout is requested only when the height would change. For example, a cached top of 72
        // with a measuredHeight of 0 triggers a remeasure to 72.
        if (this.insets.top != this.measuredHeight) {
            this.requestLayout()
        }
        return insets
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 高度使用 Inset 高度
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(widthMeasureSpec.let { widthMeasureSpec })
        val heightSize = MeasureSpec.getSize(widthMeasureSpec.let { widthMeasureSpec })

        // Width is the spec size whatever the mode, and height ignores the parent's constraints.
        setMeasuredDimension(widthSize, insets.top)
    }
}
