/*
 * Supplies pixel sizes for layout code from the application context: dp conversions, dimension
 * resources, screen size and status bar height, plus a column-width helper. Most values are read
 * once into their backing fields and served from there afterwards. The status bar height is looked
 * up again on each call.
 */
package app.events2

import android.content.Context
import android.content.res.Resources
import app.text.crypto.codec.impl.StringDecoder
import com.guard.text.codec.StringCipher
import com.ljs.qsztq.R
import app.logging.bus.DimensionUtils
import kotlin.math.roundToInt

object ScreenMetrics {
    private val appContext: Context by lazy { AppContext.getApplication() }

    // 以下缓存值为 0 时重新读取，可通过 setter 覆盖

    // 1dp 对应的像素
    var hairlinePx: Int = 0
        get() {
            if (field == 0) {
                field = DimensionUtils.dpToPx(appContext, 1f)
            }
            return field
        }

    // 从 dimen 获取(px)
    var zfDimenPx: Int = 0
        get() {
            if (field == 0) {
                field = appContext.resources.getDimensionPixelOffset(R.dimen.zf)
            }
            return field
        }

    // 从 dimen 获取(px)
    var fwlDimenPx: Int = 0
        get() {
            if (field == 0) {
                field = appContext.resources.getDimensionPixelOffset(R.dimen.fwl)
            }
            return field
        }

    // 屏幕宽高
    var screenWidth: Int = 0
        get() {
            if (field == 0) {
                // Cached from the first read, so it does not follow later rotation or resizing
                // unless reset to 0 through the setter.
                field = appContext.resources.displayMetrics.widthPixels
            }
            return field
        }
    var screenHeight: Int = 0
        get() {
            if (field == 0) {
                field = appContext.resources.displayMetrics.heightPixels
            }
            return field
        }

    // dp 单位距离
    var dp24Px: Int = 0
        get() {
            if (field == 0) {
                field = DimensionUtils.dpToPx(appContext, 24f)
            }
            return field
        }
    /**
     * Computed once when the object is initialized, which also resolves appContext at that point,
     * and it cannot be reset.
     */
    val dp48Px: Int = DimensionUtils.dpToPx(appContext, 48f)

    /**
     * 按屏幕宽度计算单列宽度（px）
     */
    fun columnWidth(columns: Int, spacing: Int, horizontalPadding: Int, rvWidthExts: Int): Int {
        return columnWidth(screenWidth, columns, spacing, horizontalPadding, rvWidthExts)
    }

    /**
     * 计算单列宽度（px）
     */
    fun columnWidth(screenWidth: Int, columns: Int, spacing: Int, horizontalPadding: Int, rvWidthExts: Int): Int {
        // With 3 columns, spacing 12, padding 32 and extension 0 on a 1080 px screen, spacing
        // totals 24 and 1080 - 24 - 32 = 1024 px remain.
        val totalSpacing = (columns - 1) * spacing
        // The division is done in float and rounded to the nearest int, so 1024 / 3 = 341.33 gives
        // 341; columns must be at least 1.
        return ((screenWidth - totalSpacing - horizontalPadding - rvWidthExts) / columns.toFloat()).roundToInt()
    }

    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val i = resources.getIdentifier(
            StringDecoder.decode(byteArrayOf(), 163),
            StringCipher.decode(byteArrayOf(), 144),
            StringDecoder.decode(byteArrayOf(), 239)
        )
        // An identifier of 0 means the resource was not found, so 0 is returned instead of calling
        // getDimensionPixelSize.
        return if (i != 0) resources.getDimensionPixelSize(i) else 0
    }
}
