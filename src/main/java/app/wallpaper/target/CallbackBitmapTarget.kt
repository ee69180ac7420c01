package app.wallpaper.target

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import ooO0OOO0.ooOO00o.OooOOoo.o00O0.ooOO0Oo.oO00Oo0_2
import ooO0OOO0.ooOO00o.OooOOoo.o00O0.oo00oOOo.o00Oo0oo_2

/**
 * 한 개의 Bitmap을 로딩하는 Target 구현체.
 *
 * @param callback Bitmap이 로딩 완료되었을 때 호출되는 람다
 */
class CallbackBitmapTarget(
    private val callback: (Bitmap) -> Unit
) : o00Oo0oo_2<Bitmap>() {

    override fun o0OOO0(resource: Bitmap, transition: oO00Oo0_2<in Bitmap>?) {
        callback(resource)
    }

    override fun ooO0OOO0(placeholder: Drawable?) {
        // 정리할 리소스 없음
    }
}
