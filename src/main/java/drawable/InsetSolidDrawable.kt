/*
 * Paints one solid rectangle that covers the drawable's bounds minus four per-side insets, and
 * reports a fixed intrinsic size given at construction. Color and insets are plain state that only
 * draw reads, so a change to either shows up on the next draw.
 */
package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class InsetSolidDrawable(private val intrinsicWidth: Int, private val intrinsicHeight: Int) :
    Drawable() {
    constructor(size: Int) : this(size, size)

    private var rightInset = 0
    private var topInset = 0
    private var bottomInset = 0
    private var leftInset = 0

    private val paint: Paint by lazy {
        Paint()
    }

    private val rect: Rect by lazy {
        Rect()
    }

    /**
     * Zero means nothing is drawn at all, and setting this does not invalidate the drawable.
     */
    var color = 0

    override fun draw(canvas: Canvas) {
        if (color != 0) {
            paint.color = color
            // Bounds of 0,0,100,100 with an inset of 10 on every side give the rectangle
            // 10,10,90,90; the copy leaves the drawable's own bounds unchanged.
            rect.set(bounds)
            rect.left += leftInset
            rect.top += topInset
            rect.right -= rightInset
            rect.bottom -= bottomInset
            canvas.drawRect(rect, paint)
        }
    }

    override fun getIntrinsicWidth(): Int {
        return intrinsicWidth
    }

    override fun getIntrinsicHeight(): Int {
        return intrinsicHeight
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(filter: ColorFilter?) {}

    fun setInsets(left: Int, top: Int, right: Int, bottom: Int) {
        leftInset = left
        topInset = top
        rightInset = right
        bottomInset = bottom
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }
}
