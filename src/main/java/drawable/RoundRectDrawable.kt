/*
 * Draws a filled rectangle, optionally stroked, whose corners become rounded once the radius is
 * above one pixel, and can swap in other fill and stroke colors while pressed. onBoundsChange
 * copies the bounds into a float rectangle that rounded drawing and the outline use, and in circle
 * mode it also sets the radius from the height. draw picks the pressed or normal colors each time
 * it runs. onStateChange tracks the pressed flag only when a pressed fill color is set, and the
 * color setters invalidate so that changes redraw.
 */
package drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.StateSet
import androidx.annotation.RequiresApi
import app.logging.bus.DimensionUtils

class RoundRectDrawable(context: Context?, fillColor: Int) : Drawable() {
    companion object {
        @JvmStatic
        fun ofCircle(color: Int): RoundRectDrawable {
            return RoundRectDrawable(null, color).apply {
                this.circle = true
            }
        }
        @JvmStatic
        fun ofRadius(radius: Float): RoundRectDrawable {
            return RoundRectDrawable(null, 0).apply {
                this.cornerRadius = radius
            }
        }
        @JvmStatic
        fun ofColorAndRadius(color: Int, radius: Float): RoundRectDrawable {
            return RoundRectDrawable(null, color).apply {
                this.cornerRadius = radius
            }
        }
    }

    /**
     * Inside this class this shadows the Drawable bounds property, which is why the square-corner
     * paths call getBounds() to get the integer rectangle.
     */
    private val bounds = RectF()
    private val padding = Rect()
    private val size = Point()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Only onBoundsChange reads this, so it must be set before bounds are assigned; ofCircle sets
     * it right after construction.
     */
    var circle = false

    private var pressed = false
    private val pressedState = intArrayOf(android.R.attr.state_pressed)
    var pressedFillColor = 0
        set(value) {
            if (field != value) {
                field = value
                if (pressed) {
                    invalidateSelf()
                }
            }
        }
    var fillColor = fillColor
        set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }
    var pressedStrokeColor = 0
        set(value) {
            if (field != value) {
                field = value
                if (pressed) {
                    invalidateSelf()
                }
            }
        }
    var strokeColor = 0
        set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }
    var strokeWidth = 1f
    var cornerRadius: Float = if (context != null) DimensionUtils.dpToPx(context, 2f).toFloat() else 5f
        set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    init {
        paint.style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        // A pressed color of zero counts as unset, so when pressed with pressedFillColor 0 the
        // drawable still fills with fillColor.
        var color: Int =
            if (pressed && pressedFillColor != 0) pressedFillColor
            else fillColor
        paint.color = color
        var strokePaintColor: Int =
            if (pressed && pressedStrokeColor != 0) pressedStrokeColor
            else strokeColor

        // Drawing runs when either color is non-zero, and the fill pass uses the fill color even
        // when that color is zero.
        if (paint.color != 0 || strokePaintColor != 0) {
            if (cornerRadius > 1) {
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
            } else {
                canvas.drawRect(getBounds(), paint)
            }
            // Afterwards only the style is restored, so the stroke width and color stay on the
            // paint; the next draw sets the color again before it fills.
            if (strokePaintColor != 0) {
                val oldStyle = paint.style
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = strokeWidth
                paint.color = strokePaintColor
                if (cornerRadius > 1) {
                    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
                } else {
                    canvas.drawRect(getBounds(), paint)
                }
                paint.style = oldStyle
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getOutline(outline: Outline) {
        if (cornerRadius > 1) {
            outline.setRoundRect(
                bounds.left.toInt(),
                bounds.top.toInt(),
                bounds.right.toInt(),
                bounds.bottom.toInt(),
                cornerRadius
            )
        } else {
            outline.setRect(getBounds())
        }
        outline.alpha = 1f
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicHeight(): Int {
        // A size component of zero or less falls back to 35, so setSize(0, 20) reports a width of
        // 35 and a height of 20.
        return if (size.y <= 0) 35 else size.y
    }

    override fun getIntrinsicWidth(): Int {
        return if (size.x <= 0) 35 else size.x
    }

    override fun getPadding(rect: Rect): Boolean {
        // Custom padding applies only when all four sides are non-zero; setPadding(4, 4, 4, 0)
        // falls back to the base Drawable padding.
        return if (padding.left == 0 || padding.top == 0 || padding.right == 0 || padding.bottom == 0) {
            super.getPadding(rect)
        } else {
            rect.set(padding)
            true
        }
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding.set(left, top, right, bottom)
        invalidateSelf()
    }

    fun setSize(width: Int, height: Int) {
        size.set(width, height)
        invalidateSelf()
    }

    override fun isStateful(): Boolean {
        // Only pressedFillColor makes this drawable stateful, which matches onStateChange tracking
        // the pressed state only when that color is set.
        return pressedFillColor != 0 || super.isStateful()
    }

    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        bounds.set(r)
        if (circle) {
            // Bounds 40 pixels high give a radius of 20, which fully rounds the short sides when
            // the height is the smaller dimension; the setter also invalidates.
            cornerRadius = bounds.height() / 2
        }
    }

    override fun onStateChange(state: IntArray): Boolean {
        return if (pressedFillColor != 0) {
            val old = pressed
            pressed = StateSet.stateSetMatches(pressedState, state)
            // Returning true when the pressed flag flips tells the framework to redraw.
            old != pressed || super.onStateChange(state)
        } else {
            false
        }
    }
}
