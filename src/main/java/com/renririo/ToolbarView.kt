/*
 * A custom toolbar that inflates R.layout.lfu into itself and forwards back-icon clicks to a
 * replaceable callback; its two setters return the view so calls can be chained.
 */
package com.renririo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.widget.toolbar.binding.OrderStore
import com.ljs.qsztq.R

class ToolbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    @JvmField
    val binding: OrderStore =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.lfu, this, true)

    /**
     * The callback is read at click time, so replacing it after init still takes effect; by
     * default it does nothing.
     */
    @JvmField
    var onBackClick: () -> Unit = {}

    init {
        binding.backIcon.setOnClickListener { onBackClick() }
    }

    fun setOnBackClick(callback: () -> Unit): ToolbarView {
        onBackClick = callback
        return this
    }

    fun setTitle(title: String): ToolbarView {
        binding.titleView.text = title
        return this
    }

    fun setBackIcon(i: Int) {
        binding.backIcon.setImageResource(i)
    }

    /**
     * Tints the icon with the given color using ImageView's default SRC_ATOP filter mode.
     */
    fun setBackIconColor(i: Int) {
        binding.backIcon.setColorFilter(i)
    }
}
