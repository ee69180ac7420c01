/*
 * Decides whether the device looks modified by testing build properties one after another, and
 * gates other features on that result and on account, resource and preference state.
 * isDeviceRooted walks Build.TYPE, a reflected Build field, the fingerprint, the host, the tags
 * and a second reflected field, and stops at the first hit. Each hit is reported and then recorded
 * through storeMarker, whose per-key boolean preference stops the same key from being tracked
 * again. The check methods ask RootDetector instead of isDeviceRooted and return false as soon as
 * any blocking condition holds. logSuspicion and logDetection build log lines whose separator
 * depends on foreground state or the profile mode.
 */
package app.security.root

import android.os.Build
import app.account.sync.AccountRepository
import app.ads.sdk.ui.prefs.PreferenceStore.getBoolean as getBoolean3
import app.ads.sdk.ui.prefs.PreferenceStore.putBoolean
import app.cache.dao.KvPreferences
import app.cache.util.EventTracker
import app.cache.util.SdkManager
import app.events2.AppContext
import app.reflect.ReflectionHelper
import app.resources.ResourceReader
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import com.text.codec.util.TextDecoder
import security.root.RootDetector
import java.util.Locale

object RootChecker {

    private val fingerprintMarkers = listOf<String>()

    private val hostMarkers = listOf(
        StringDecoder.decode(byteArrayOf(), 44)
    )

    /**
     * Returns true at the first matching check, so moving a check changes which marker key gets
     * recorded. Lowercasing before contains makes each comparison case-insensitive.
     */
    fun isDeviceRooted(): Boolean {
        // Unlike the later checks, which use Locale.ROOT, this one lowercases with the default
        // locale.
        val buildTags = Build.TYPE.lowercase(Locale.getDefault())

        if (buildTags.contains(TextDecoder.decode(byteArrayOf(), 246)) || buildTags.contains(StringDecoder.decode(byteArrayOf(), 146))) {
            reportEvent(StringDecoder.decode(byteArrayOf(), 55), StringDecoder.decode(byteArrayOf(), 246))
            storeMarker(StringDecoder.decode(byteArrayOf(), 184))
            return true
        }

        // The comparison with true passes only when the reflected value equals Boolean true. Any
        // other value, including null, falls through to the next check.
        if (ReflectionHelper.setTargetClass(Build::class.java)
                .readField<Any>(name = TextDecoder.decode(byteArrayOf(), 93)) == true
        ) {
            reportEvent(TextDecoder.decode(byteArrayOf(), 228), StringDecoder.decode(byteArrayOf(), 178))
            storeMarker(StringDecoder.decode(byteArrayOf(), 95))
            return true
        }

        // Each marker is tested against the lowercased fingerprint, but the reported detail
        // appends the raw Build.FINGERPRINT.
        val fpMatch = fingerprintMarkers.any { Build.FINGERPRINT.lowercase(Locale.ROOT).contains(it) }
        if (fpMatch) {
            reportEvent(StringDecoder.decode(byteArrayOf(), 79), TextDecoder.decode(byteArrayOf(), 27) + Build.FINGERPRINT)
            storeMarker(TextDecoder.decode(byteArrayOf(), 194))
            return true
        }

        // Works like the fingerprint test, but against Build.HOST, and the detail carries the raw
        // host string.
        val hostMatch = hostMarkers.any { Build.HOST.lowercase(Locale.ROOT).contains(it) }
        if (hostMatch) {
            reportEvent(
                StringDecoder.decode(byteArrayOf(), 46),
                TextDecoder.decode(byteArrayOf(), 49) + Build.HOST
            )
            storeMarker(TextDecoder.decode(byteArrayOf(), 76))
            return true
        }

        // Tests a single decoded substring against the lowercased Build.TAGS.
        if (Build.TAGS.lowercase(Locale.ROOT).contains(TextDecoder.decode(byteArrayOf(), 229))) {
            reportEvent(
                TextDecoder.decode(byteArrayOf(), 238),
                StringDecoder.decode(byteArrayOf(), 86) + Build.TAGS
            )
            storeMarker(StringDecoder.decode(byteArrayOf(), 164))
            return true
        }

        if (
            ReflectionHelper.setTargetClass(Build::class.java)
                .readField<Any>(null, TextDecoder.decode(byteArrayOf(), 100)) == true
        ) {
            reportEvent(StringDecoder.decode(byteArrayOf(), 113), TextDecoder.decode(byteArrayOf(), 11))
            storeMarker(TextDecoder.decode(byteArrayOf(), 137))
            return true
        }

        return false
    }

    // --- Logging utilities ---

    fun logSuspicion(value: Int, checker: String, message: String): String {
        // The entry is value, checker and message joined by decoded separators. For example, value
        // 3 is inserted as "3" between the first two pieces.
        val entry = StringDecoder.decode(byteArrayOf(), 126) + value +
                StringDecoder.decode(byteArrayOf(), 79) + checker +
                StringDecoder.decode(byteArrayOf(), 163) + message

        val tag = SdkManager.getValueFor(StringDecoder.decode(byteArrayOf(), 207))
        // The foreground state picks the separator between the SdkManager tag and the entry. The
        // logged line gets an extra prefix that the returned string does not include.
        val full = if (SdkManager.isForeground()) {
            tag + StringDecoder.decode(byteArrayOf(), 67) + entry
        } else {
            tag + TextDecoder.decode(byteArrayOf(), 226) + entry
        }
        LogFacade.getLogger(TextDecoder.decode(byteArrayOf(), 139)).info(StringDecoder.decode(byteArrayOf(), 81) + full)
        return full
    }

    fun logDetection(id: Int, label: String, answer: String): String {
        val description = StringDecoder.decode(byteArrayOf(), 149) + id +
                TextDecoder.decode(byteArrayOf(), 190) + label +
                StringDecoder.decode(byteArrayOf(), 127) + answer

        val tag = SdkManager.getValueFor(StringDecoder.decode(byteArrayOf(), 43))
        // A null profile makes the safe call yield null, which is not true, so it takes the else
        // separator.
        val formed = if (AccountRepository.getInstance().getProfile()?.isModeA() == true) {
            tag + TextDecoder.decode(byteArrayOf(), 0) + description
        } else {
            tag + TextDecoder.decode(byteArrayOf(), 145) + description
        }
        LogFacade.getLogger(TextDecoder.decode(byteArrayOf(), 183)).info(StringDecoder.decode(byteArrayOf(), 46) + formed)
        return formed
    }

    fun reportEvent(type: String, detail: String) {
        LogFacade.warnMessage(StringDecoder.decode(byteArrayOf(), 87), TextDecoder.decode(byteArrayOf(), 88))
    }

    // Tracks the event only once per key.
    fun storeMarker(key: String, values: HashMap<String, String>? = null) {
        // The flag is read before tracking and set after it, so later calls with the same key do
        // nothing. A null values map is tracked as an empty map.
        if (!getBoolean3(key, false)) {
            val dataSet = values?.toMap() ?: emptyMap()
            EventTracker.trackEvent(key, dataSet)
            putBoolean(key, true)
        }
    }

    fun isAllowedConfig(): Boolean {
        val config = AccountRepository.getInstance().getProfile()
        // Only an explicit false from isShowPrivacy blocks. A null profile yields null, which is
        // not false, so the method returns true.
        if (config?.isShowPrivacy() == false) {
            LogFacade.getLogger(TextDecoder.decode(byteArrayOf(), 218)).info(StringDecoder.decode(byteArrayOf(), 98))
            return false
        }
        return true
    }

    /**
     * Returns false if the device is rooted, the profile is in mode A, a boolean resource is set,
     * or the app is in the foreground with a preference flag set. The order only decides which log
     * line is written.
     */
    fun checkDangerousState(): Boolean {
        if (RootDetector.isDeviceRooted()) {
            LogFacade.getLogger(TextDecoder.decode(byteArrayOf(), 226)).info(StringDecoder.decode(byteArrayOf(), 35))
            return false
        }

        if (AccountRepository.getInstance().getProfile()?.isModeA() == true) {
            LogFacade.getLogger(TextDecoder.decode(byteArrayOf(), 162)).info(TextDecoder.decode(byteArrayOf(), 59))
            return false
        }

        val appContext = AppContext.getApplication()
        if (ResourceReader.getBooleanResource(appContext, StringDecoder.decode(byteArrayOf(), 217))) {
            LogFacade.getLogger(TextDecoder.decode(byteArrayOf(), 246)).info(StringDecoder.decode(byteArrayOf(), 32))
            return false
        }

        // The && operator short-circuits, so the preference is read only while SdkManager reports
        // the app in the foreground.
        if (SdkManager.isForeground() && KvPreferences.getBoolean(TextDecoder.decode(byteArrayOf(), 171), false)) {
            LogFacade.getLogger(StringDecoder.decode(byteArrayOf(), 226)).info(StringDecoder.decode(byteArrayOf(), 169))
            return false
        }

        return true
    }

    /**
     * Returns false when RootDetector reports root or the app is in the foreground, and true
     * otherwise.
     */
    fun checkDevelopment(): Boolean {
        if (RootDetector.isDeviceRooted()) {
            LogFacade.getLogger(StringDecoder.decode(byteArrayOf(), 237)).info(TextDecoder.decode(byteArrayOf(), 105))
            return false
        }

        if (SdkManager.isForeground()) {
            LogFacade.getLogger(StringDecoder.decode(byteArrayOf(), 78)).info(StringDecoder.decode(byteArrayOf(), 146))
            return false
        }

        return true
    }

    /**
     * Applies the same two conditions as checkDevelopment, with its own log tags and messages.
     */
    fun checkDebuggable(): Boolean {
        if (RootDetector.isDeviceRooted()) {
            LogFacade.getLogger(TextDecoder.decode(byteArrayOf(), 235)).info(StringDecoder.decode(byteArrayOf(), 198))
            return false
        }

        if (SdkManager.isForeground()) {
            LogFacade.getLogger(TextDecoder.decode(byteArrayOf(), 145)).info(StringDecoder.decode(byteArrayOf(), 240))
            return false
        }

        return true
    }

    fun isNotBlocked(): Boolean {
        // Returns false only when a profile exists and is in mode A, and true when there is no
        // profile. The profile is fetched twice, and the second fetch is asserted non-null.
        if (AccountRepository.getInstance().getProfile() != null) {
            val config = AccountRepository.getInstance().getProfile()!!
            if (config.isModeA()) {
                return false
            }
        }
        return true
    }

    /**
     * Both tags are decoded once, when the object is first initialized.
     */
    private val tagOne = StringDecoder.decode(byteArrayOf(), 98)
    private val tagTwo = StringDecoder.decode(byteArrayOf(), 27)
}
