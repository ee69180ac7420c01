package app.crypto.codec

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

object DimensionUtil {
    /** Convert sp to px (returns Int) */
    fun spToPx(sp: Float): Int {
        val m = Resources.getSystem().displayMetrics
        return (sp * m.scaledDensity + 0.5f).toInt()
    }

    /** Convert px to sp (returns Int) */
    fun pxToSp(px: Float): Int {
        val m = Resources.getSystem().displayMetrics
        return (px / m.scaledDensity + 0.5f).toInt()
    }

    /** Convert dp to px (returns Int) */
    fun dpToPx(dp: Float): Int {
        val m = Resources.getSystem().displayMetrics
        return (dp * m.density + 0.5f).toInt()
    }

    /** Convert px to dp (returns Int) */
    fun pxToDp(px: Float): Int {
        val m = Resources.getSystem().displayMetrics
        return (px / m.density + 0.5f).toInt()
    }

    /**
     * Convert a value in a unit defined by the TypedValue.COMPLEX_UNIT_* constants to pixels.
     * @param value the value to convert
     * @param fromUnit unit of [value] (TypedValue.COMPLEX_UNIT_PX / DIP / SP / etc.)
     * @return converted value (float), 0 for an unknown unit
     */
    fun convertUnit(value: Float, fromUnit: Int): Float {
        val m = Resources.getSystem().displayMetrics
        return when (fromUnit) {
            0 /* TypedValue.COMPLEX_UNIT_PX */ -> value
            1 /* TypedValue.COMPLEX_UNIT_DIP */ -> value * m.density
            2 /* TypedValue.COMPLEX_UNIT_SP */ -> value * m.scaledDensity
            3 /* TypedValue.COMPLEX_UNIT_PT */ -> value * m.xdpi * (1.0f / 72f)
            4 /* TypedValue.COMPLEX_UNIT_IN */ -> value * m.xdpi
            5 /* TypedValue.COMPLEX_UNIT_MM */ -> value * m.xdpi * (1.0f / 25.4f)
            else -> 0f
        }
    }

    /** Measure given view from its layout params (exact height if set, else unspecified) and return array [width, height] */
    fun measureView(v: View): IntArray {
        var lp = v.layoutParams
        if (lp == null) {
            lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        val widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width)
        val height = lp.height
        val heightSpec = if (height > 0) {
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }

        v.measure(widthSpec, heightSpec)
        return intArrayOf(v.measuredWidth, v.measuredHeight)
    }

    fun getViewWidth(v: View): Int = measureView(v)[0]
    fun getViewHeight(v: View): Int = measureView(v)[1]
}
