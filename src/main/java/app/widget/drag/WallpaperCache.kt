package app.widget.drag

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.service.wallpaper.WallpaperService
import java.lang.ref.WeakReference

/**
 * What the live wallpaper draws: its background, and the widget that the user drags over it (at the
 * position WidgetDragController keeps), framed.
 */
class WallpaperCache private constructor() {

    private var engine = WeakReference<WallpaperService.Engine>(null)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Whether the wallpaper is shown for real (not in the picker's preview). */
    var visible = false
        private set

    fun onEngineAttached(engine: WallpaperService.Engine) {
        this.engine = WeakReference(engine)
    }

    fun updateVisibility(preview: Boolean) {
        visible = !preview
    }

    /** The picker's preview: the background with the widget where it stands. */
    fun drawCachedBitmap(canvas: Canvas, preview: Boolean) {
        drawWallpaper(canvas)
        drawCurrentWallpaper(canvas)
        if (!preview) drawFrame(canvas)
    }

    fun drawWallpaper(canvas: Canvas) {
        canvas.drawColor(BACKGROUND)
    }

    /** The dragged widget, a rounded card at its position. */
    fun drawCurrentWallpaper(canvas: Canvas) {
        paint.style = Paint.Style.FILL
        paint.color = CARD
        val (x, y) = WidgetDragController.position(canvas.width, canvas.height)
        canvas.drawRoundRect(x, y, x + canvas.width * CARD_SIZE, y + canvas.width * CARD_SIZE, 24f, 24f, paint)
    }

    fun drawFrame(canvas: Canvas) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 4f
        paint.color = FRAME
        canvas.drawRect(2f, 2f, canvas.width - 2f, canvas.height - 2f, paint)
    }

    companion object {
        const val CARD_SIZE = 0.4f
        private val BACKGROUND = Color.rgb(0x1E, 0x3A, 0x5F)
        private val CARD = Color.rgb(0xF5, 0xF7, 0xFA)
        private val FRAME = Color.rgb(0x4F, 0x8E, 0xD8)

        private val holder by lazy { WallpaperCache() }

        @JvmStatic
        fun getInstance(): WallpaperCache = holder
    }
}
