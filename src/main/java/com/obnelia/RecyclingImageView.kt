/*
 * Provides an image view that lets go of its drawable while detached and restores it on reattach,
 * and clears the image instead of propagating an exception thrown while drawing.
 */
package com.obnelia

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.text.crypto.codec.impl.TextDecoder
import app.util5.LogFacade

class RecyclingImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {

    private var savedDrawable: Drawable? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restores the drawable saved at detach unless it is a BitmapDrawable with a null or
        // recycled bitmap, which would fail to draw; in that case the view stays empty.
        savedDrawable?.let { drawable ->
            val isValid = !(drawable is BitmapDrawable && (drawable.bitmap == null || drawable.bitmap.isRecycled))
            if (isValid) setImageDrawable(drawable)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Saved before clearing, so the next attach can put it back.
        savedDrawable = drawable
        setImageDrawable(null)
    }

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            // Logs the drawing error, then clears the image so later frames do not hit the same
            // failure.
            LogFacade.logFormatted(e, TextDecoder.decode(byteArrayOf(), 171))
            setImageDrawable(null)
        }
    }
}
