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

    private val secretLevel = MutableLiveData<Boolean>()

    override fun getDeviceId(): String = StringDecoder.decode(byteArrayOf(),27)

    override fun getOaid(): String = StringDecoder.decode(byteArrayOf(),80)

    override fun init(context: Context) {
        SessionConfig.getInstance().sessionData.value =
            Resource.error(message = TextDecoder.decode(byteArrayOf(),23))
        AutoSizeManager.getInstance().setAppInfo(AppInfoImpl())

    }

    override fun getDeviceIdLiveData(): LiveData<Response2<PermissionConfig>> {
        return MutableLiveData<Response2<PermissionConfig>>(
            Response2.success(PermissionConfig()))
    }

    override fun getRequestingLiveData(): LiveData<Boolean> {
        return MutableLiveData<Boolean>(true)
    }

    override fun getChannelName(): String = TextDecoder.decode(byteArrayOf(),113)

    override fun getDebugLevelLiveData(): MutableLiveData<Boolean> {
        return secretLevel
    }

    override fun getAppName(): String = TextDecoder.decode(byteArrayOf(),212)

    override fun attachActivity(activity: Activity) {

    }

    override fun detachActivity(activity: Activity) {
    }

    override fun getCacheValue(key: String): String = ""

    override fun getDeviceCategory(): Int = -1

    override fun refresh() {

    }

    override fun resetCache() {
    }

    override fun getTaskLabel(): String = ""

    override fun applyActivity(activity: Activity) {
    }

    override fun setDeviceCategory(category: Int) {
    }

    override fun updateProfile(profileId: String) {
    }

    override fun getClientId(): String = ""
}
