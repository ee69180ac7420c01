/*
 * Glide bitmap transformation that clips an image to a rounded rectangle whose four corner radii
 * are given separately in dp. The constructor converts each radius to pixels once, using the
 * context's display density. transform then paints the source through a bitmap shader inside a
 * rounded path on a transparent bitmap of the same size. The string key feeds Glide's disk cache
 * key, while equals and hashCode let Glide compare instances.
 */
package app.binding.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.stringguard.core.decode.StringDecoder
import java.security.MessageDigest

class CustomCornersTransformation(
        context: Context,
        topLeft: Float = 0F,
        bottomLeft: Float = 0F,
        topRight: Float = 0F,
        bottomRight: Float = 0F
) : BitmapTransformation() {

    /**
     * The key is built from the dp values in the order top-left, top-right, bottom-left,
     * bottom-right, so 8, 0, 8, 0 appends "8.00.08.00.0" to the prefix.
     */
    private val key = StringDecoder.decode(byteArrayOf(), 185) + "$topLeft$topRight$bottomLeft$bottomRight"
    /**
     * These fields hold corner radii in pixels: left for top-left, top for top-right, right for
     * bottom-right and bottom for bottom-left.
     */
    private val left = context.dpToPx(topLeft).toFloat()
    private val top = context.dpToPx(topRight).toFloat()
    private val right = context.dpToPx(bottomRight).toFloat()
    private val bottom = context.dpToPx(bottomLeft).toFloat()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(key.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        // Compares the four pixel radii, so instances built from equal dp values on the same
        // display density are equal.
        return other is CustomCornersTransformation
                && left == other.left
                && top == other.top
                && bottom == other.bottom
                && right == other.right
    }

    override fun hashCode() = key.hashCode() + left.hashCode() + top.hashCode() + right.hashCode() + bottom.hashCode()

    public override fun transform(
            pool: BitmapPool,
            toTransform: Bitmap,
            outWidth: Int,
            outHeight: Int
    ): Bitmap {
        val width = toTransform.width
        val height = toTransform.height

        // The output keeps the source bitmap's size. ARGB_8888 with alpha enabled keeps everything
        // outside the rounded path transparent.
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val canvas = Canvas(result)

        val paint = Paint()
        paint.isAntiAlias = true
        // The shader maps source pixels one to one onto the canvas, so filling the path copies the
        // image only inside the rounded outline. CLAMP matters only beyond the bitmap bounds,
        // which the rect never reaches.
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        val rect = RectF(0F, 0F, width.toFloat(), height.toFloat())

        // Radius pairs clockwise: top-left, top-right, bottom-right, bottom-left
        val radius = floatArrayOf(
                left, left, top, top,
                right, right, bottom, bottom
        )

        val path = Path()
        path.addRoundRect(rect, radius, Path.Direction.CW);
        canvas.drawPath(path, paint)

        return result
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation. For example, 4 dp at density
     * 2.75 gives 11.0 + 0.5, so 11 px.
     */
    fun Context.dpToPx(dp: Float): Int {
        val density = this.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }
}
