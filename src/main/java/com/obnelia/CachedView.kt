/*
 * Provides a View that measures its width from the parent spec as usual but fixes its height to
 * the status bar height from StateBar, ignoring the height spec entirely.
 */
package com.obnelia

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.logging.WindowStyler as StateBar

class CachedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // 高度取状态栏的高度
        val height = StateBar.getStatusBarHeight(context)
        setMeasuredDimension(width, height)
    }
}
