package app.wallpaper.target

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

class ImageItem {
    var name: String = ""
        private set

    var resId: Int = -1
        private set

    var subtitle: String = ""
        private set

    var bitmap: Bitmap

    constructor(
            name: String,
            bitmap: Bitmap
    ) {
        this.name = name
        this.bitmap = bitmap
    }

    constructor(
            name: String,
            @DrawableRes resId: Int,
            bitmap: Bitmap
    ) {
        this.name = name
        this.resId = resId
        this.bitmap = bitmap
    }

    constructor(
            name: String,
            subtitle: String,
            bitmap: Bitmap
    ) {
        this.name = name
        this.subtitle = subtitle
        this.bitmap = bitmap
    }
}
