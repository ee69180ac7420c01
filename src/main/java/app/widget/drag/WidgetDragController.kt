package app.widget.drag

import android.content.Context
import android.view.MotionEvent

/** Moves the live wallpaper's widget with the user's finger and asks for a redraw at each move. */
object WidgetDragController {
    private var x = Float.NaN
    private var y = Float.NaN
    private var downX = 0f
    private var downY = 0f

    /** The widget's top-left corner; it starts centred. */
    fun position(width: Int, height: Int): Pair<Float, Float> {
        val size = width * WallpaperCache.CARD_SIZE
        if (x.isNaN()) {
            x = (width - size) / 2
            y = (height - size) / 2
        }
        return x to y
    }

    fun onTouchEvent(event: MotionEvent, context: Context, redraw: () -> Unit) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (x.isNaN()) return
                x += event.x - downX
                y += event.y - downY
                downX = event.x
                downY = event.y
                redraw()
            }
        }
    }
}
