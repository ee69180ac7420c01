package app.wallpaper

import android.graphics.drawable.Drawable
import com.alibaba.android.arouter.facade.template.IProvider

/** The wallpaper module's pictures, as the app's provider (route /wallpaper/provider/res) gives them. */
interface ResourceProvider : IProvider {
    fun getDefaultDrawable(): Drawable

    fun getFallbackDrawable(): Drawable
}
