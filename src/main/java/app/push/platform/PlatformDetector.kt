/*
 * Tells the device vendor by comparing fixed names, ignoring case, with both the build's
 * manufacturer and its brand; a match on either one is enough.
 */
package app.push.platform

import android.os.Build

/** Tells the device's vendor from its build manufacturer and brand. */
object PlatformDetector {
    private fun matches(vararg names: String): Boolean =
        names.any { Build.MANUFACTURER.equals(it, ignoreCase = true) || Build.BRAND.equals(it, ignoreCase = true) }

    /**
     * Three names map to this one vendor, so a device reporting any of them gives true.
     */
    fun isOppo(): Boolean = matches("oppo", "realme", "oneplus")

    fun isHuawei(): Boolean = matches("huawei")

    fun isXiaomi(): Boolean = matches("xiaomi", "redmi")

    fun isVivo(): Boolean = matches("vivo")

    fun isHonor(): Boolean = matches("honor")
}
