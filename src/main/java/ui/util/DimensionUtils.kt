package ui.util

import android.content.Context
import app.ui.common.util.display.DisplayUtils

/** Dimension conversions in whole pixels. */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = DisplayUtils.dpToPx(context, dp.toFloat())
}
