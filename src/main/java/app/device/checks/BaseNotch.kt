/*
 * Supplies the fallback cutout provider, which reports no cutout. It reads a top inset height from
 * a resource and turns it into a Rect on the edge that matches the current display rotation.
 * Subclasses pass their own heights through that same rotation mapping.
 */
package app.device.checks

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.Surface
import android.view.WindowManager
import app.text.crypto.StringDecoder
import com.codec.text.core.TextCodec
import java.lang.reflect.InvocationTargetException

open class BaseNotch : ViewProbe {

  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  override fun check(context: Context): Boolean = false

  @SuppressLint("DiscouragedApi", "InternalInsetResource")
  override fun getBounds(context: Context): Rect {
    val resources = context.resources
    val identifier = resources.getIdentifier(
        StringDecoder.decode(byteArrayOf(), 233),
        TextCodec.decode(byteArrayOf(), 180),
        TextCodec.decode(byteArrayOf(), 0)
    )
    val height = if (identifier > 0) resources.getDimensionPixelOffset(identifier) else 0

    return rotatedInsets(context, height)
  }

  fun rotatedInsets(
    context: Context,
    insetTop: Int
  ): Rect {
    val windowManager = context.getSystemService(TextCodec.decode(byteArrayOf(), 209)) as WindowManager

    // The height goes to the side picked by rotation: a height of 80 at ROTATION_90 gives Rect(80,
    // 0, 0, 0). ROTATION_180 falls to else and gives all zeros.
    return when (windowManager.defaultDisplay.rotation) {
      Surface.ROTATION_0 ->
        // PORT
        Rect(0, insetTop, 0, 0)
      // 90
      Surface.ROTATION_90 -> Rect(insetTop, 0, 0, 0)
      // 270
      Surface.ROTATION_270 -> Rect(0, 0, insetTop, 0)
      else -> Rect(0, 0, 0, 0)
    }
  }
}
