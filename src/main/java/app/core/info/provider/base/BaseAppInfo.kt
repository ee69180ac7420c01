/*
 * Gives AppInfo implementations shared defaults and leaves session, device and lifecycle members
 * abstract. Most defaults are read on each access from the application. appId, channel,
 * environment and userAgent each look up a metadata entry through MetaDataReader with two decoded
 * arguments, and fall back to a fixed decoded string when that returns null. Subclasses supply
 * init, setChannel, activity tracking, the token and the login and consent data.
 */
package app.core.info.provider.base

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.events2.AppContext
import app.files.MetaDataReader
import app.files.PackageUtils
import app.strings2.StringConstants
import app.info.AppInfo
import api.model.Response2
import app.config.model.PermissionConfig
import app.text.crypto.codec.core.StringDecoder
import com.crypt.strings.codec.TextDecoder

/**
 * BaseAppInfo class.
 *
 */
abstract class BaseAppInfo : AppInfo {

    abstract override fun init(context: Context)

    abstract override fun setChannel(channel: String)

    override val appVersion: String
        get() = PackageUtils.getVersionName(AppContext.getApplication())

    abstract override val versionCode: Int

    /**
     * Only null triggers the fallback; an empty string from MetaDataReader is returned as it is.
     */
    override val appId: String
        get() = MetaDataReader.readMetaData(
            AppContext.getApplication(),
            StringDecoder.decode(byteArrayOf(), 143),
            StringDecoder.decode(byteArrayOf(), 182)
        ) ?: StringDecoder.decode(byteArrayOf(), 24)

    override val appName: String
        get() = PackageUtils.getAppLabel(AppContext.getApplication()).toString()

    override val channel: String
        get() = MetaDataReader.readMetaData(
            AppContext.getApplication(),
            TextDecoder.decode(byteArrayOf(), 175),
            StringDecoder.decode(byteArrayOf(), 140)
        ) ?: StringDecoder.decode(byteArrayOf(), 85)

    override val packageName: String
        get() = AppContext.getApplication().packageName

    abstract override val sdkVersion: String

    abstract override val userId: String

    abstract override val token: String

    /**
     * Uses the same null-fallback pattern as appId and channel, with the lookup arguments and
     * defaults decoded again on every read.
     */
    override val environment: String get() = MetaDataReader.readMetaData(AppContext.getApplication(), TextDecoder.decode(byteArrayOf(), 124), TextDecoder.decode(byteArrayOf(), 195)) ?: TextDecoder.decode(byteArrayOf(), 211)
    override val userAgent: String get() = MetaDataReader.readMetaData(AppContext.getApplication(), StringDecoder.decode(byteArrayOf(), 6), TextDecoder.decode(byteArrayOf(), 18)) ?: TextDecoder.decode(byteArrayOf(), 185)



    abstract override fun attachActivity(activity: Activity)

    abstract override fun releaseActivity(activity: Activity)

    /**
     * Builds the key from a decoded prefix followed by name. When StringConstants.suffix is null
     * or empty, a fixed decoded tail is added. Otherwise a dot and the suffix are added, so name
     * "a" with suffix "b" gives the prefix plus "a.b".
     */
    override fun getSetting(name: String): String {
        val checkCode: String? = StringConstants.suffix
        val res: String = if (checkCode.isNullOrEmpty()) {
            StringDecoder.decode(byteArrayOf(), 110) + name + TextDecoder.decode(byteArrayOf(), 153)
        } else {
            TextDecoder.decode(byteArrayOf(), 2) + name + "." + checkCode
        }
        return res
    }

    abstract val deviceIdLiveData: LiveData<Response2<PermissionConfig>>

    abstract override fun getMetaData(name: String): String?

    override val screenWidth: Int
        get() {
            // A value that does not parse as an Int, such as "12px", gives 0 instead of throwing.
            return StringConstants.numericValue.toIntOrNull() ?: 0
        }

    abstract override fun setScreenOrientation(orientation: Int)

    abstract override fun getSignature()

    override val appSign: String
        get() = super.appSign

    abstract override val region: String

    abstract override fun refresh()

    abstract override fun loginStateLiveData(): LiveData<Boolean?>


    abstract override val oaid: String

    abstract override val deviceId: String

    abstract override fun trackActivity(activity: Activity)

    abstract override fun privacyConsentLiveData(): MutableLiveData<Boolean?>
}
