/*
 * Reads drawables and strings through the Application held by AppContext, so each call needs
 * AppContext.init to have run first. getDrawable passes a null theme to ResourcesCompat.
 */
package app.utils.common

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import app.init.AppContext

object ResourceUtils {
    fun getDrawable(@DrawableRes drawableId: Int): Drawable? {
        return ResourcesCompat.getDrawable(getResources(), drawableId, null)
    }

    fun getString(@StringRes stringId: Int): String {
        return getResources().getString(stringId)
    }

    fun getResources(): Resources {
        return AppContext.application.resources
    }
}
