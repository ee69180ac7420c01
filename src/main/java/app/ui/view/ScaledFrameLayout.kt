/*
 * Scales a single child, measured at a fixed content size, to the width this layout is given while
 * keeping its aspect ratio. setContent stores the content size and mode and adds the child. When
 * fitMode is 4 and both sizes are positive, onMeasure computes the scale and height, and onLayout
 * places the child at its original size, centred, with scaleX and scaleY applied. In every other
 * case it behaves as a plain FrameLayout. Layout reuses the scale that measure computed, so it
 * relies on measure having run first.
 */
package app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.text.crypto.StringDecoder

/**
 * 等比缩放布局容器
 *
 * 实现原理:
 *   1. 记录子视图的目标尺寸 (contentWidth, contentHeight)
 *   2. onMeasure 中根据可用宽度和目标尺寸计算 scale 因子
 *   3. onLayout 中按 scale 居中定位子视图
 */
class ScaledFrameLayout : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    private var contentWidth: Int = 0
    private var contentHeight: Int = 0
    private var fitMode: Int = 0

    private var scale: Float = 1f

    fun setContent(view: View, contentWidth: Int, contentHeight: Int, fitMode: Int) {
        this.contentWidth = contentWidth
        this.contentHeight = contentHeight
        this.fitMode = fitMode
        // The scale is reset until the next measure pass recomputes it from the available width.
        this.scale = 1f
        addView(view)
    }

    private fun hasValidSize(): Boolean {
        // Only this mode with positive sizes uses scaling. The positive sizes also keep
        // measureContent from dividing by zero.
        return fitMode == 4 && contentWidth > 0 && contentHeight > 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (hasValidSize()) {
            measureContent(widthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (hasValidSize()) {
            layoutContent(left, top, right, bottom)
        } else {
            super.onLayout(changed, left, top, right, bottom)
        }
    }

    private fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the first child is measured and scaled; any further children are ignored on this
        // path.
        val view = getChildAt(0) ?: return
        val availableWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val innerWidth = availableWidth - (paddingStart + paddingEnd)

        // 按宽度等比缩放
        scale = innerWidth.toFloat() / contentWidth

        // Example: a width of 1080 with no padding and content of 720x1280 gives a scale of 1.5,
        // so the measured height is 1280 × 1.5 = 1920.
        setMeasuredDimension(
            availableWidth,
            (contentHeight * scale).toInt() + paddingTop + paddingBottom,
        )

        // 子视图按原始尺寸测量，layout 中设置 scaleX/scaleY 实现缩放
        view.measure(
            MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY),
        )
    }

    private fun layoutContent(left: Int, top: Int, right: Int, bottom: Int) {
        val view = getChildAt(0) ?: return

        val availableWidth = right - left
        val availableHeight = bottom - top

        val innerWidth = availableWidth - paddingStart - paddingEnd
        val innerHeight = availableHeight - paddingTop - paddingBottom

        // 居中定位：按原始尺寸与可用尺寸之差计算偏移
        val offsetX = (contentWidth - innerWidth) / 2 // 负值或正值，由 scale 决定
        val offsetY = (contentHeight - innerHeight) / 2

        // Example: inner area 1080x1920 and content 720x1280. offsetX is -180 and offsetY is -320,
        // giving a child box of 180..900 by 320..1600, exactly 720x1280. Scaling by 1.5 about the
        // view's default centre pivot then fills the inner area.
        val childLeft = paddingStart - offsetX
        val childTop = paddingTop - offsetY
        val childRight = availableWidth + offsetX - paddingEnd
        val childBottom = availableHeight + offsetY - paddingBottom

        view.scaleX = scale
        view.scaleY = scale
        view.layout(childLeft, childTop, childRight, childBottom)
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 184)
    }
}
