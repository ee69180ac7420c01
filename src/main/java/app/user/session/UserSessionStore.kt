/*
 * Keeps the current user's attribution response. A cached JSON copy in MMKV is parsed first, and
 * the ad API is queried with device identifiers only when that copy is missing or unreadable. Both
 * paths end by publishing the result to a LiveData on the main thread, which callers observe
 * through userData. The network path also persists certain responses and tracks an event.
 * restoreCachedUser gives a quick synchronous check of the cache alone.
 */
package app.user.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ad.api.ApiServiceProvider
import app.ad.api.PrivacyFlags
import app.ad.api.model.AdResponse
import app.cache.util.EventTracker
import app.cache.util.SdkManager
import app.device.id.DeviceIdProvider
import app.events2.AppContext
import app.files.MetaDataReader
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import api.ApiException

internal object UserSessionStore {
    /**
     * Opened lazily, so MMKV must be initialized before the first cache read or write.
     */
    val mmkv by lazy {
        MMKV.mmkvWithID(com.common.text.codec.StringDecoder.decode(byteArrayOf(), 134))
    }
    private val gson: Gson by lazy { AppContext.getActivityTracker().gson }
    val apiService
        get() = LogFacade.getLogger(StringDecoder.decode(byteArrayOf(), 136))
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, and Main keeps LiveData
     * writes on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val userLiveData = MutableLiveData<AdResponse?>()
    private val storageKey = StringDecoder.decode(byteArrayOf(), 201)

    fun userData(): LiveData<AdResponse?> = userLiveData

    private fun readCachedUser(): AdResponse? {
        val raw = mmkv.getString(StringDecoder.decode(byteArrayOf(), 31), "")
        // A missing or empty value and malformed JSON both yield null, which makes loadUser fall
        // through to the network.
        return if (raw.isNullOrEmpty()) null else try {
            gson.fromJson(raw, AdResponse::class.java)
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun fetchUserFromNetwork(): AdResponse? = withContext(Dispatchers.Default) {
        try {
            val gitHub = MetaDataReader.getMetaDataOrDefault(
                AppContext.getApplication(),
                StringDecoder.decode(byteArrayOf(), 114),
                ""
            )
            var adid = DeviceIdProvider.INSTANCE.getDeviceId()
            val oaid = SdkManager.getOaid()
            val sdkVersion = SdkManager.getSdkVersion()
            // Without a device id, the SDK version and the OAID stand in for it
            val primaryId: String
            // Example: an empty device id with OAID "ab" gives primaryId equal to the SDK version
            // and fallback "ab"; device id "x1" with an empty OAID gives primaryId "x1" and
            // fallback equal to the SDK version.
            if (adid.isEmpty()) {
                primaryId = sdkVersion
                adid = oaid
            } else {
                primaryId = adid
            }
            
            val fallback = if (oaid.isEmpty()) sdkVersion else adid
            // Locale.ROOT keeps the uppercasing independent of the device language, and the OAID
            // argument is null when no OAID exists.
            val userInfo = ApiServiceProvider.getAdApi().queryAttribution(
                gitHub,
                com.common.text.codec.StringDecoder.decode(byteArrayOf(), 32),
                fallback.uppercase(Locale.ROOT),
                primaryId.uppercase(Locale.ROOT),
                if (oaid.isEmpty()) null else oaid.uppercase(Locale.ROOT)
            )
            
            // Only responses whose result matches one of these two values are tracked and
            // persisted, but all others are still returned.
            if (userInfo.info?.result == com.common.text.codec.StringDecoder.decode(byteArrayOf(), 56) || userInfo.info?.result == StringDecoder.decode(byteArrayOf(), 2)) {
                EventTracker.trackEvent(
                    StringDecoder.decode(byteArrayOf(), 104),
                    mapOf(StringDecoder.decode(byteArrayOf(), 96) to if (userInfo.info?.result == StringDecoder.decode(byteArrayOf(), 212)) StringDecoder.decode(byteArrayOf(), 32) else com.common.text.codec.StringDecoder.decode(byteArrayOf(), 184))
                )
                mmkv.putString(StringDecoder.decode(byteArrayOf(), 246), gson.toJson(userInfo))
            }
            userInfo
        } catch (e: Exception) {
            // Every failure returns null, and an ApiException also passes its code to
            // PrivacyFlags.
            if (e is ApiException) {
                PrivacyFlags.INSTANCE.markConsentGiven(e.code)
            }
            null
        }
    }

    suspend fun loadUser(): AdResponse? {
        val userInfo = readCachedUser() ?: fetchUserFromNetwork()
        // Null is published too, which clears any earlier value.
        withContext(Dispatchers.Main) {
            userLiveData.value = userInfo
        }
        return userInfo
    }

    fun restoreCachedUser(): Boolean {
        val cached = readCachedUser() ?: return false
        // The update is queued on the main dispatcher, so it may not be visible yet when true is
        // returned.
        scope.launch {
            userLiveData.value = cached
        }
        return true
    }

    fun isGuestUser(userInfo: AdResponse?): Boolean {
        return userInfo?.info?.result == com.common.text.codec.StringDecoder.decode(byteArrayOf(), 182)
    }
}
