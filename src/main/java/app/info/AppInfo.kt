/*
 * Declares what the SDK layer reads about the app, device and user, and how it follows readiness,
 * login, consent and activity lifecycle. Implementations supply the identity and session values,
 * while the device fields default to android.os.Build values and the optional ones to empty or
 * zero.
 */
package app.info

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** What the app tells its SDK layer about itself, its device and its user. */
interface AppInfo {

    fun init(context: Context)

    fun setChannel(channel: String)

    val appVersion: String

    val versionCode: Int

    val appId: String

    val appName: String

    val channel: String

    val packageName: String

    val sdkVersion: String

    val userId: String

    val token: String

    val environment: String

    val userAgent: String

    val oaid: String

    val deviceId: String

    val region: String

    val screenWidth: Int

    val appSign: String get() = ""

    /**
     * A null Build field becomes an empty string, so getSummary never embeds "null".
     */
    val buildModel: String get() = android.os.Build.MODEL ?: ""

    val manufacturer: String get() = android.os.Build.MANUFACTURER ?: ""

    val osVersion: String get() = android.os.Build.VERSION.RELEASE ?: ""

    val deviceType: Int get() = 0

    val providerName: String get() = ""

    /** The device in one line (maker, model, OS version), as risk and diagnostics events carry it. */
    fun getSummary(): String = "$manufacturer $buildModel Android $osVersion"

    /**
     * The default builds a new LiveData already holding true on each read, so an implementation
     * that keeps no readiness state reports ready at once.
     */
    val readyLiveData: LiveData<Boolean> get() = MutableLiveData(true)

    /**
     * A missing metadata entry (null from getMetaData) yields an empty string.
     */
    fun getValueFor(key: String): String = getMetaData(key) ?: ""

    fun getSetting(name: String): String

    fun getMetaData(name: String): String?

    fun setScreenOrientation(orientation: Int)

    fun getSignature()

    fun refresh()

    fun loginStateLiveData(): LiveData<Boolean?>

    fun privacyConsentLiveData(): MutableLiveData<Boolean?>

    fun attachActivity(activity: Activity)

    fun releaseActivity(activity: Activity)

    fun trackActivity(activity: Activity)
}
