/*
 * Supplies app and device details to the base info class from the context given to init. The
 * version code comes from the package manager, the channel from setChannel or else the base
 * default, the region from the default locale, and the device id is generated once and kept in
 * private shared preferences. Until init runs, the values that need a context fall back to 0,
 * empty or null. It also holds the last attached activity weakly, and live data for the login
 * state and privacy consent.
 */
package app.startup.bootstrap2.deviceid

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.model.Response2
import app.config.model.PermissionConfig
import app.core.info.provider.base.BaseAppInfo
import app.files.MetaDataReader
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.UUID

/** The app's own info provider: its version, channel and device id (a random id kept on the device). */
class FeeInfo : BaseAppInfo() {

    private var context: Context? = null
    private var channelName: String? = null
    private var orientation = 0
    private var currentActivity = WeakReference<Activity>(null)
    /**
     * Login state starts as false, while privacy consent starts unset (null).
     */
    private val loginState = MutableLiveData<Boolean?>(false)
    private val privacyConsent = MutableLiveData<Boolean?>()

    override fun init(context: Context) {
        // Prefers the application context so that a passed activity is not kept alive, and falls
        // back to the given context when that is null.
        this.context = context.applicationContext ?: context
    }

    override fun setChannel(channel: String) {
        channelName = channel
    }

    override val channel: String
        get() = channelName ?: super.channel

    /**
     * longVersionCode is narrowed to Int, and any failed package lookup gives 0.
     */
    override val versionCode: Int
        get() = context?.let { ctx ->
            runCatching { ctx.packageManager.getPackageInfo(ctx.packageName, 0).longVersionCode.toInt() }.getOrNull()
        } ?: 0

    override val sdkVersion: String
        get() = Build.VERSION.SDK_INT.toString()

    override val userId: String
        get() = ""

    override val token: String
        get() = ""

    override val oaid: String
        get() = ""

    override val region: String
        get() = Locale.getDefault().country

    override val deviceId: String
        get() {
            // With no context yet, the id is empty and nothing is stored.
            val prefs = (context ?: return "").getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            // The first read generates a random UUID and saves it with apply, so later reads
            // return the same id.
            return prefs.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString(KEY_DEVICE_ID, it).apply()
            }
        }

    /**
     * Each read builds a new live data holding a success with a default config.
     */
    override val deviceIdLiveData: LiveData<Response2<PermissionConfig>>
        get() = MutableLiveData(Response2.success(PermissionConfig()))

    override fun getMetaData(name: String): String? = context?.let { MetaDataReader.readMetaData(it, name, null) }

    override fun setScreenOrientation(orientation: Int) {
        this.orientation = orientation
    }

    override fun getSignature() = Unit

    override fun refresh() = Unit

    override fun loginStateLiveData(): LiveData<Boolean?> = loginState

    override fun privacyConsentLiveData(): MutableLiveData<Boolean?> = privacyConsent

    override fun attachActivity(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    override fun releaseActivity(activity: Activity) {
        // Clears only when the released activity is the one held, so releasing an older activity
        // keeps a newer one.
        if (currentActivity.get() === activity) currentActivity = WeakReference(null)
    }

    override fun trackActivity(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    companion object {
        private const val PREFS = "device_info"
        private const val KEY_DEVICE_ID = "device_id"
    }
}
