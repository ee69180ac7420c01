/*
 * Reports a cutout when either of two flag values, passed to a reflected method on a class named
 * by a decoded string, returns true. Bounds come from BaseNotch's resource-based height.
 */
package app.device.checks

import android.annotation.SuppressLint
import android.content.Context
import app.text.crypto.StringDecoder
import java.lang.reflect.InvocationTargetException

class SystemFlagNotch : BaseNotch() {
  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  override fun check(context: Context): Boolean {
    // `or` does not short-circuit, so both flags are queried even when the first returns true.
    return queryFlag(0x00000020) or queryFlag(0x00000008)
  }

  @SuppressLint("PrivateApi")
  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  private fun queryFlag(flag: Int): Boolean {
    // A missing class or method yields false. Other reflection failures propagate to the caller.
    return try {
      val systemPropertiesClass = Class.forName(StringDecoder.decode(byteArrayOf(), 234))

      systemPropertiesClass
          .getMethod(StringDecoder.decode(byteArrayOf(), 84), Int::class.java)
          .invoke(systemPropertiesClass, flag) as Boolean
    } catch (e: ClassNotFoundException) {
      e.printStackTrace()
      false
    } catch (e: NoSuchMethodException) {
      e.printStackTrace()
      false
    }
  }
}
