/*
 * Reports whether a given service class is currently running as a foreground service, by scanning
 * the list of running services from ActivityManager.
 */
package app.notification

import android.app.ActivityManager
import android.content.Context

import app.text.crypto.StringDecoder

object ServiceRunningChecker {
    // True only if a service of the given class is running in the foreground.
    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        // A null result from the service lookup throws instead of returning false.
        val manager = (context.getSystemService(StringDecoder.decode(byteArrayOf(), 220))
            ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), 30))) as ActivityManager

        // MAX_VALUE requests the whole list. From Android O on, this call returns only the
        // caller's own services.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.className == serviceClass.name && service.foreground) {
                return true
            }
        }

        return false
    }
}
