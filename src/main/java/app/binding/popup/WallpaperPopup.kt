package app.binding.popup

import android.os.IBinder
import android.service.wallpaper.WallpaperService
import android.widget.PopupWindow
import app.security.strings.cipher.core.StringCipher
import com.runtime.strings.util.StringDecoder
import java.lang.reflect.Field

abstract class WallpaperPopup {

    var popupWindow: PopupWindow? = null

    /**
     * 월페이퍼 서비스 안에서 PopupWindow를 띄우기 위한 로직
     */
    open fun showInWallpaper(engine: WallpaperService.Engine) {
        if (popupWindow == null) {
            popupWindow = createPopupWindow()
        }

        val token = try {
            val field: Field =
                    WallpaperService.Engine::class.java.getDeclaredField(StringDecoder.decode(byteArrayOf(), 242))
                            .apply { isAccessible = true }
            field.get(engine) as IBinder
        } catch (e: Exception) {
            // 토큰을 얻지 못하면 null로 진행
            null
        }

        PopupWindow::class.java.getMethod(
                StringCipher.decode(byteArrayOf(), 98),
                IBinder::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
        ).invoke(
                popupWindow,
                token,
                gravity,
                offset.first,
                offset.second
        )
    }

    fun dismiss() {
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
            popupWindow = null
        }
    }

    /**
     * 표시할 팝업 윈도우를 생성
     */
    abstract fun createPopupWindow(): PopupWindow
    abstract val gravity: Int
    abstract val offset: Pair<Int, Int>
}
