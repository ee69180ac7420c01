/*
 * ARouter provider that returns two fixed drawables. init must be called with a non-null Context
 * before either getter, or the call fails with an exception.
 */
package app.wallpaper.provider

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import app.wallpaper.ResourceProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ljs.qsztq.R

@Route(path = "/wallpaper/provider/res")
class WallpaperResProvider : ResourceProvider {
    private lateinit var context: Context
    override fun init(context: Context?) {
        // A null context throws NullPointerException here, and the lateinit field stays unset.
        this.context = context!!
    }

    override fun getDefaultDrawable(): Drawable {
        // The !! turns a null result into NullPointerException instead of returning null to the
        // caller.
        return ContextCompat.getDrawable(context, R.drawable.y26)!!
    }

    override fun getFallbackDrawable(): Drawable {
        return ContextCompat.getDrawable(context, R.drawable.voy)!!
    }
}
