package app.wallpaper.target

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 한 개의 Bitmap을 로딩하는 Target 구현체.
 *
 * @param callback Bitmap이 로딩 완료되었을 때 호출되는 람다
 */
class CallbackBitmapTarget(
    private val callback: (Bitmap) -> Unit
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // 정리할 리소스 없음
    }
}
