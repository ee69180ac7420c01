/*
 * Reports whether a notch system property reads 1. The property is read by reflection because
 * android.os.SystemProperties is hidden. A missing class or method yields false, while access or
 * invocation errors reach the caller.
 */
package app.device.checks

import android.annotation.SuppressLint
import android.content.Context
import java.lang.reflect.InvocationTargetException

/** Notch probe for devices that announce the notch in a system property (ro.miui.notch = 1). */
class SystemPropertyInsets : BaseNotch() {

  @SuppressLint("PrivateApi")
  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  override fun check(context: Context): Boolean {
    return try {
      val systemProperties = Class.forName("android.os.SystemProperties")
      // An unset property reads as the default 0, so the result is false.
      val value = systemProperties
          .getMethod("getInt", String::class.java, Int::class.java)
          .invoke(systemProperties, "ro.miui.notch", 0) as Int
      value == 1
    } catch (e: ClassNotFoundException) {
      false
    } catch (e: NoSuchMethodException) {
      false
    }
  }
}
