/*
 * Satisfies BaseAppInfo with fixed values rather than real device, account or channel data.
 * Identifiers come from decoded strings or empty values, and login always reads true. Most
 * lifecycle and refresh hooks do nothing. init seeds the shared session config with an error
 * resource and gives AutoSizeManager an AppInfoImpl.
 */
package app.identity.impl

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ads.sdk.AutoSizeManager
import app.ads.sdk.ui.view.SessionConfig
import app.config.model.PermissionConfig
import app.core.info.provider.base.AppInfoImpl
import app.core.info.provider.base.BaseAppInfo
import app.livedata.Resource
import api.model.Response2
import app.strings.TextDecoder
import com.text.codec.util.StringDecoder

class DeviceInfoProvider : BaseAppInfo(){

    /**
     * It starts with no value, and privacyConsentLiveData returns this same object every time, so
     * anything a caller posts is seen by all observers.
     */
    private val secretLevel = MutableLiveData<Boolean?>()

    override val deviceId: String get() = StringDecoder.decode(byteArrayOf(),27)

    override val oaid: String get() = StringDecoder.decode(byteArrayOf(),80)

    override fun init(context: Context) {
        SessionConfig.getInstance().sessionData.value =
            Resource.error(message = TextDecoder.decode(byteArrayOf(),23))
        AutoSizeManager.getInstance().setAppInfo(AppInfoImpl())

    }

    /**
     * Each read builds a new LiveData that already holds a success response with a default
     * PermissionConfig, so separate reads share no state.
     */
    override val deviceIdLiveData: LiveData<Response2<PermissionConfig>> get() {
        return MutableLiveData<Response2<PermissionConfig>>(
            Response2.success(PermissionConfig()))
    }

    override fun loginStateLiveData(): LiveData<Boolean?> {
        // This is also a new object per call, fixed at true.
        return MutableLiveData<Boolean?>(true)
    }

    override val channel: String get() = TextDecoder.decode(byteArrayOf(),113)

    override fun privacyConsentLiveData(): MutableLiveData<Boolean?> {
        return secretLevel
    }

    override val appName: String get() = TextDecoder.decode(byteArrayOf(),212)

    override fun attachActivity(activity: Activity) {

    }

    override fun releaseActivity(activity: Activity) {
    }

    /**
     * It returns an empty string for any name and never null, even though the return type allows
     * null.
     */
    override fun getMetaData(name: String): String? = ""

    override val deviceType: Int get() = -1

    override fun refresh() {

    }

    override fun getSignature() {
    }

    override val token: String get() = ""

    override fun trackActivity(activity: Activity) {
    }

    override fun setScreenOrientation(orientation: Int) {
    }

    override fun setChannel(channel: String) {
    }

    override val userId: String get() = ""

    override val versionCode: Int get() = 0

    override val sdkVersion: String get() = ""

    override val region: String get() = ""
}
