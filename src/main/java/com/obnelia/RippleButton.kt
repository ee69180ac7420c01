/*
 * A FrameLayout holding a centred white TextView and drawing one stroked circle in onDraw. onDraw
 * runs before the children are drawn, so the ring lies under the button. The ring keeps Paint's
 * default colour until setRipplesColor is called.
 */
package com.obnelia

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** A call-to-action button with rings drawn around it: the button is a TextView, the rings take their own colour. */
class RippleButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    val buttonView: TextView = TextView(context).apply { gravity = Gravity.CENTER; setTextColor(Color.WHITE) }
    private val ripplePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f }

    init {
        // FrameLayout skips onDraw by default, so without this the ring would never be drawn.
        setWillNotDraw(false)
        addView(buttonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * Replaces the button's whole background with a flat colour.
     */
    fun setButtonColor(color: Int) = buttonView.setBackgroundColor(color)

    fun setRipplesColor(color: Int) {
        ripplePaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius is half the shorter side minus the stroke width. For a 200x120 view: 60 - 4 =
        // 56, which keeps the 4-pixel stroke, centred on the path, inside the bounds.
        val r = minOf(width, height) / 2f - ripplePaint.strokeWidth
        if (r > 0) canvas.drawCircle(width / 2f, height / 2f, r, ripplePaint)
    }
}
