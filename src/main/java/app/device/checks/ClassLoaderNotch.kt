/*
 * Uses reflection through the app's class loader to ask classes, loaded by decoded names, whether
 * the screen has a cutout and how tall it is. check returns the Boolean from one class. getBounds
 * reads a support flag and a size array from another class and passes the height to the inherited
 * rotation mapping.
 */
package app.device.checks

import android.content.Context
import android.graphics.Rect
import app.text.crypto.StringDecoder
import com.codec.text.core.TextCodec
import java.lang.reflect.InvocationTargetException

class ClassLoaderNotch : BaseNotch() {

  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  override fun check(context: Context) = queryNotch(context)

  override fun getBounds(context: Context): Rect {
    // Any exception gives a height of 0, including a missing class, a wrong return type or an
    // array shorter than two. Element 1 is used only when the support method returned true: [1080,
    // 80] gives 80.
    val height = try {
      val classLoader = context.classLoader

      val testClazz = classLoader.loadClass(TextCodec.decode(byteArrayOf(), 39))
      val isNotchSupportMethod = testClazz.getMethod(TextCodec.decode(byteArrayOf(), 106))
      val hasNotch = isNotchSupportMethod.invoke(testClazz) as Boolean

      val getScreenParsMethod = testClazz.getMethod(TextCodec.decode(byteArrayOf(), 247))
      val pair = getScreenParsMethod.invoke(testClazz) as IntArray

      if (hasNotch) pair.get(1).toString().toInt() else 0
    } catch (e: Exception) {
      e.printStackTrace()
      0
    }

    return rotatedInsets(context, height)
  }

  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  private fun queryNotch(context: Context): Boolean {
    // Only a missing class or method is caught and turned into false. IllegalAccessException and
    // InvocationTargetException reach the caller, and a result that is not a Boolean throws
    // ClassCastException.
    return try {
      val classLoader = context.classLoader
      val featureClass = classLoader.loadClass(StringDecoder.decode(byteArrayOf(), 159))

      featureClass.getMethod(StringDecoder.decode(byteArrayOf(), 8))
          .invoke(featureClass) as Boolean
    } catch (e: ClassNotFoundException) {
      e.printStackTrace()
      false
    } catch (e: NoSuchMethodException) {
      e.printStackTrace()
      false
    }
  }
}
