package security.root

import android.content.Context
import android.os.Build
import app.events2.AppContext
import app.util5.LogFacade
import app.files.NetworkUtils
import app.reflect.DeviceInfo
import app.reflect.Reflector
import app.risk2.AppRiskChecker
import app.cache.util.EventTracker
import app.cache.util.SdkManager
import app.text.crypto.strings.codec.StringDecoder
import java.util.Locale

object RootDetector {

    private val suPaths: List<String> = listOf()
    private val rootPackages: List<String> = listOf()
    private val brandModelMap: Map<String, String> = mapOf(
        com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 116) to StringDecoder.decode(byteArrayOf(), 58),
        StringDecoder.decode(byteArrayOf(), 250) to com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 41),
        com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 67) to com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 247),
        com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 62) to StringDecoder.decode(byteArrayOf(), 182)
    )
    private val prefsName = com.obfuscated.strings.codec.StringDecoder.decode(
        byteArrayOf(), 78
    )
    private val logKey = StringDecoder.decode(byteArrayOf(), 216)
    private val logTag = StringDecoder.decode(byteArrayOf(), 177)

    private fun getInstallerPackageName(context: Context): String {
        return try {
            Reflector.wrap(context.packageManager)
                .call(StringDecoder.decode(byteArrayOf(), 165), context.packageName).get() as? String ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    // A channel outside the list always counts; a listed channel also needs the expected installer.
    private fun isRootPackageInstalled(): Boolean {
        val isPackageFound =
            rootPackages.any { SdkManager.getChannelId().equals(it) }

        return if (isPackageFound) {

            return DeviceInfo.getInstallerName() == com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 204)

        } else {
            true
        }
    }

    private fun isInstallerMissing(context: Context): Boolean {
        return getInstallerPackageName(context).isEmpty()
    }

    private fun matchesKnownDevice(): Boolean {
        val brand = brandModelMap.keys.find {
            Build.BRAND.lowercase(Locale.ROOT).contains(it.lowercase(Locale.ROOT))
        } != null

        val modelMatch = brandModelMap.values.find {
            Build.MODEL.lowercase(Locale.ROOT).contains(it.lowercase(Locale.ROOT))
        } != null

        return modelMatch || brand
    }

    private fun isProductionBuild(): Boolean {
        LogFacade.traceMessage(
            com.obfuscated.strings.codec.StringDecoder.decode(
                byteArrayOf(), 151
            ),
            StringDecoder.decode(
                byteArrayOf(), 153
            ) + SdkManager.getChannelId()
        )
        if (SdkManager.getChannelId()
                .equals(com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 255), ignoreCase = true)
        ) {
            return false
        }
        if (SdkManager.getChannelId().equals(StringDecoder.decode(byteArrayOf(), 106), ignoreCase = true)
        ) {
            return false
        }
        if (SdkManager.getChannelId()
                .equals(com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 79), ignoreCase = true)
        ) {
            return false
        }
        if (SdkManager.getChannelId().equals(StringDecoder.decode(byteArrayOf(), 104), ignoreCase = true)
        ) {
            return false
        }
        if (SdkManager.getChannelId().equals(StringDecoder.decode(byteArrayOf(), 72), ignoreCase = true)
        ) {
            return false
        }
        return true
    }

    fun isDeviceRooted(): Boolean {
        val context = AppContext.getApplication()

        if (AppRiskChecker.isRiskyApp(context, SdkManager.getChannelId())) {
            EventTracker.trackEvent(
                StringDecoder.decode(byteArrayOf(), 135),
                mapOf(
                    StringDecoder.decode(byteArrayOf(), 201) to SdkManager.getDeviceInfo().getSummary(),
                    StringDecoder.decode(byteArrayOf(), 218) to StringDecoder.decode(byteArrayOf(), 188),
                    com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 243) to com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 46)
                )
            )
            return true
        }

        if (isProductionBuild()) {
            return false
        }
        if (DeviceInfo.isRestrictedDevice()) {
            EventTracker.trackEvent(
                StringDecoder.decode(byteArrayOf(), 248),
                mapOf(
                    com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 255) to SdkManager.getDeviceInfo().getSummary(),
                    com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 9) to com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 178),
                    StringDecoder.decode(byteArrayOf(), 251) to StringDecoder.decode(byteArrayOf(), 111)
                )
            )
            return true
        }

        if (Build.BRAND.lowercase(Locale.US) == com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 72)
            || Build.BRAND.lowercase(Locale.US) == StringDecoder.decode(byteArrayOf(), 97)) {

            EventTracker.trackEvent(
                com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 217),
                mapOf(
                    com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 249) to SdkManager.getDeviceInfo().getSummary(),
                    StringDecoder.decode(byteArrayOf(), 72) to StringDecoder.decode(byteArrayOf(), 209),
                    com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 50) to com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 229)
                )
            )
            return true
        }

        if (NetworkUtils.hasNetworkCapability(AppContext.getApplication())) {
            EventTracker.trackEvent(
                StringDecoder.decode(byteArrayOf(), 133),

                mapOf(
                    com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 212) to SdkManager.getDeviceInfo().getSummary(),
                    com.obfuscated.strings.codec.StringDecoder.decode(byteArrayOf(), 38) to StringDecoder.decode(byteArrayOf(), 133),
                    StringDecoder.decode(byteArrayOf(), 55) to StringDecoder.decode(byteArrayOf(), 91)
                )
            )
            return true
        }

        LogFacade.traceMessage(
            StringDecoder.decode(byteArrayOf(), 9), StringDecoder.decode(byteArrayOf(), 68))
        return false
    }
}
