/*
 * Decides whether an activity's screen has a cutout and works out the visible area left beside it.
 * On API levels above 28 it reads the platform DisplayCutout from the root window insets. On 26 to
 * 28 it chooses a provider by device brand and asks that provider. Below 26 it reports no cutout.
 * getSafeInsets shrinks the visible display frame by whichever insets apply.
 */
package app.device.checks

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.DisplayCutout
import androidx.annotation.RequiresApi
import app.text.crypto.StringDecoder
import com.codec.text.core.TextCodec
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import kotlin.jvm.JvmStatic

@Suppress("MemberVisibilityCanBePrivate")
object NotchHelper {

  @JvmStatic
  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  fun hasNotch(activity: Activity): Boolean {
    return when {
      // "> 28" means 29 and up, so API 28 itself takes the brand-based path.
      Build.VERSION.SDK_INT > 28 -> getCutout(activity) != null
      Build.VERSION.SDK_INT >= 26 -> {
        val provider = createProvider()
        provider.check(activity)
      }
      else -> false
    }
  }

  @JvmStatic
  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  fun getSafeInsets(activity: Activity): Rect {
    val rect = getVisibleFrame(activity)
    val cutOut: Rect = when {
      Build.VERSION.SDK_INT > 28 -> getCutoutRect(activity)
      Build.VERSION.SDK_INT >= 26 -> getCompatSafeArea(activity)
      else -> Rect()
    }

    // Each inset is taken off its own side: frame (0, 0, 1080, 2340) with a top inset of 80
    // becomes (0, 80, 1080, 2340).
    rect.left += cutOut.left
    rect.top += cutOut.top
    rect.right -= cutOut.right
    rect.bottom -= cutOut.bottom

    return rect
  }
  
  private fun getBrand() = Build.BRAND

  private fun logDebug(message: Any) {
    Log.d(TextCodec.decode(byteArrayOf(), 35), message.toString())
  }

  @RequiresApi(26)
  private fun createProvider(): BaseNotch = when (getBrand().uppercase(Locale.ROOT)) {
    StringDecoder.decode(byteArrayOf(), 175) -> SystemPropertyInsets()
    TextCodec.decode(byteArrayOf(), 40) -> ClassLoaderNotch()
    TextCodec.decode(byteArrayOf(), 79) -> SystemFlagNotch()
    TextCodec.decode(byteArrayOf(), 37) -> FeatureChecker()
    else -> BaseNotch()
  }

  private fun getVisibleFrame(activity: Activity): Rect {
    val rect = Rect()
    activity.window.decorView.getWindowVisibleDisplayFrame(rect)
    return rect
  }

  @RequiresApi(28)
  private fun getCutoutRect(activity: Activity): Rect {
    val displayCutout = getCutout(activity) ?: return Rect()

    return Rect(
        displayCutout.safeInsetLeft,
        displayCutout.safeInsetTop,
        displayCutout.safeInsetRight,
        displayCutout.safeInsetBottom
    )
  }

  @RequiresApi(28)
  private fun getCutout(activity: Activity): DisplayCutout? {
    val decorView = activity.window.decorView
    // getRootWindowInsets is null until the view is attached. This path throws rather than
    // reporting no cutout, so it must be called after the window is attached.
    val windowInsets = decorView.getRootWindowInsets() ?: throw NullPointerException(
        StringDecoder.decode(byteArrayOf(), 128)
    )
    return windowInsets.getDisplayCutout()
  }

  @RequiresApi(26)
  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  private fun getCompatSafeArea(activity: Activity): Rect {
    val provider = createProvider()

    // getBounds is consulted only when check passes. Otherwise the insets are zero.
    return if (provider.check(activity)) {
      provider.getBounds(activity)
    } else Rect()
  }
}
