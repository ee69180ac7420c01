/*
 * Wraps the app's signed remote API and its local config caches behind the AccountApi contract.
 * Network methods build common parameters with RequestSigner, encrypt or sign them, await the
 * ApiService call and turn any thrown exception into a failed Response2 instead of rethrowing.
 * Cache methods read a manufacturer-keyed payload through ResourceCache, normalise it and parse it
 * with Gson. Most suspend methods move their work onto Dispatchers.IO, and several hand their work
 * to separate lambda or coroutine classes. fetchConfigBundle also reports analytics events that
 * depend on whether data came back and on the status code.
 */
package api.request

import app.hash.asset.ResourceCache
import app.cache.util.CacheMarker
import app.cache.util.EventTracker
import app.cache.util.SdkManager
import app.core.sdk.account.data.ApiService
import app.signing.request.RequestSigner
import app.core.sdk.account.data.response.ItemModel
import api.model.Response2
import app.account.sync.AccountApi
import app.core.info.provider.base.AppInfoHolder
import app.core.info.provider.base.BaseAppInfo
import app.auth.navigation.storage.TokenStore
import app.config.model.ConfigBundle
import app.config.model.DelayConfig
import app.config.model.ErrorInfoMapper
import app.config.model.PermissionConfig
import app.config.model.RankDelay
import app.config.model.TrackEvent
import app.guard.PolicyGuard
import app.util5.LogFacade
import app.cache.dao.CacheStore
import app.text.codec.util.strings.TextDecoder
import app.net.http.HttpClientFactory
import app.crypto.codec.AppContextHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.guard.strings.util.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.TimeUnit

/**
 * Every override except lastUpdated and defaultDelayConfig runs its body inside
 * withContext(Dispatchers.IO), so callers may invoke them from the main thread.
 */
class RemoteDataSource : AccountApi {

    companion object {
        /** System property that points the signed API at another host (a local stand-in). */
        const val BASE_URL_PROPERTY = "app.api.baseUrl"

        /** The signed API's host, from [BASE_URL_PROPERTY]; none is set by default. */
        @JvmStatic
        fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY).orEmpty()

        /**
         * Read once, when the companion object is first initialised, so later changes to the SDK
         * app key are not seen here.
         */
        val tag: String = SdkManager.instance.getAppKey()

        @JvmField
        val loaded: String =
            TextDecoder.decode(byteArrayOf(), 181)

        private val decoded129 =
            TextDecoder.decode(byteArrayOf(), 129)

        private val decoded24 =
            StringDecoder.decode(byteArrayOf(), 24)

        private val decoded104 =
            StringDecoder.decode(byteArrayOf(), 104)

        private val decoded151 =
            StringDecoder.decode(byteArrayOf(), 151)
    }

    /**
     * Built by ServiceFactory on first access and then shared by every network method here; it is
     * internal so helpers in the same module can reach it through the instance passed to them.
     */
    internal val apiService: ApiService by lazy { ServiceFactory() }
    /**
     * One Gson instance, created lazily and reused by both cache parsers.
     */
    private val gson: Gson by lazy {
        Gson()
    }

    /**
     * Chooses which of two decoded values is paired with the key in fetchConfigBundle.
     */
    private fun isPolicyReady(): Boolean = PolicyGuard.isReady()

    /**
     * Passes this instance to the helper along with the arguments, so the helper can use this data
     * source's members.
     */
    override suspend fun fetchResponse(args: List<Any>): Response2<Any> =
        withContext(Dispatchers.IO) {
            fetchResponseLambda(args, this@RemoteDataSource)
        }

    /**
     * The emptiness rule for a permission response is decided entirely by
     * checkSourceNotEmptyLambda.
     */
    override suspend fun checkSourceNotEmpty(response: Response2<PermissionConfig>): Boolean =
        withContext(Dispatchers.IO) {
            checkSourceNotEmptyLambda(response)
        }

    /**
     * Creates a LoadResponseCoroutine and invokes it at once; a null result is passed through to
     * the caller.
     */
    override suspend fun loadDelayConfig(): Response2<DelayConfig>? = withContext(Dispatchers.IO) {
        LoadResponseCoroutine()()
    }

    override suspend fun fetchDelayConfig(): Response2<DelayConfig> = withContext(Dispatchers.IO) {
        val commonParams = RequestSigner.instance.commonParams()
        // the pair is built but not added to the parameters
        StringDecoder.decode(byteArrayOf(), 114) to SdkManager.instance.readReflectiveValue()
        // Only the common parameters are encrypted and sent; the request carries nothing else.
        val paramsMap = RequestSigner.instance.Base64Encrypt(commonParams)
        try {
            val response = this@RemoteDataSource.apiService.fetchDelayConfig(paramsMap).await()
            response
        } catch (e: Exception) {
            // If the exception has no message, toString on null yields the text "null" as the
            // failure message.
            Response2.failure(message = e.message.toString())
        }
    }

    override suspend fun loadCachedConfig(): Response2<ConfigBundle> = withContext(Dispatchers.IO) {
        // The cache key is the device manufacturer plus a decoded suffix, so caches differ per
        // manufacturer; loadCachedPermissions uses another suffix for its own entry.
        val keyInfo = SdkManager.instance.getManufacturer() + StringDecoder.decode(byteArrayOf(), 224)

        // 从缓存加载
        val cachePayload = ResourceCache.load(
            AppContextHolder.instance.context,
            keyInfo,
            StringDecoder.decode(byteArrayOf(), 52)
        )
        // The whole payload is logged before its data is checked, so an empty cache is logged too.
        TokenStore.info(
            StringDecoder.decode(byteArrayOf(), 110),
            StringDecoder.decode(byteArrayOf(), 72) + cachePayload
        )
        val rawCache = cachePayload.data
        // Null or empty cached data short-circuits with the cache's own message, and no parsing is
        // tried.
        if (rawCache.isNullOrEmpty()) {
            return@withContext Response2.failure(message = cachePayload.message)
        }
        try {
            // The raw cache text goes through the same body normaliser as HTTP responses before
            // Gson sees it.
            val jsonStr = HttpClientFactory.normalizeJsonBody(rawCache)
            TokenStore.info(TextDecoder.decode(byteArrayOf(), 172), TextDecoder.decode(byteArrayOf(), 214) + jsonStr)
            // The TypeToken keeps the generic ConfigBundle argument, which erasure would otherwise
            // lose, so data is parsed as ConfigBundle.
            val listType = object : TypeToken<Response2<ConfigBundle>>() {}.type
            gson.fromJson< Response2 <ConfigBundle>>(jsonStr, listType)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any normalising or parsing error gives a failure with a fixed decoded message, not
            // the exception text.
            Response2.failure(message = TextDecoder.decode(byteArrayOf(), 168))
        }
    }

    /**
     * Same load, normalise and parse steps as loadCachedConfig, but with its own key suffix and
     * cache name, TrackEvent as the data type and no logging.
     */
    override suspend fun loadCachedPermissions(): Response2<TrackEvent> =
        withContext(Dispatchers.IO) {
            val keyInfo = SdkManager.instance.getManufacturer() + StringDecoder.decode(byteArrayOf(), 38)

            // 从缓存加载
            val cachePayload =
                ResourceCache.load(
                    AppContextHolder.instance.context,
                    keyInfo,
                    TextDecoder.decode(byteArrayOf(), 162)
                )
            val rawCache = cachePayload.data
            if (rawCache.isNullOrEmpty()) {
                return@withContext Response2.failure(message = cachePayload.message)
            }
            try {
                val jsonStr = HttpClientFactory.normalizeJsonBody(rawCache)
                val listType = object : TypeToken<Response2<TrackEvent>>() {}.type
                gson.fromJson< Response2 <TrackEvent>>(jsonStr, listType)
            } catch (e: Exception) {
                e.printStackTrace()
                Response2.failure(message = StringDecoder.decode(byteArrayOf(), 117))
            }
        }

    override suspend fun fetchConfigBundle(): Response2<ConfigBundle> = withContext(Dispatchers.IO) {
        val commonParams = RequestSigner.instance.commonParams()
        // the pair is built but not added to the parameters
        StringDecoder.decode(byteArrayOf(), 172) to
                if (isPolicyReady()) StringDecoder.decode(byteArrayOf(), 109) else TextDecoder.decode(byteArrayOf(), 158)
        // Unlike the other requests, this one is signed with a flag taken from whether the cache
        // marker is present.
        val paramsMap = RequestSigner.instance.signParamsWithFlag(
            CacheMarker.instance.isMarkerPresent(),
            commonParams
        )
        LogFacade.notice(StringDecoder.decode(byteArrayOf(), 225) + commonParams)

        try {
            val response = this@RemoteDataSource.apiService.fetchConfigBundle(paramsMap).await()
            // A null data field counts as a failed fetch even when the status is OK; the two cases
            // report different events.
            if (response.data == null) {
                if (response.isStatusOk) {
                    EventTracker.trackEvent(
                        StringDecoder.decode(byteArrayOf(), 232),
                        ErrorInfoMapper.fromMessage(StringDecoder.decode(byteArrayOf(), 205))
                    )
                } else {
                    EventTracker.trackEvent(
                        StringDecoder.decode(byteArrayOf(), 202),
                        ErrorInfoMapper.fromMessage(TextDecoder.decode(byteArrayOf(), 104))
                    )
                }

                // 针对特定状态码上报
                when (response.code) {
                    // Codes 408 and 412 each record one extra event on top of the event tracked
                    // above; other codes add nothing.
                    408 -> {
                        EventTracker.instance.recordEvent(TextDecoder.decode(byteArrayOf(), 181))
                    }
                    412 -> {
                        EventTracker.instance.recordEvent(TextDecoder.decode(byteArrayOf(), 69))
                    }
                    else -> {}
                }
            } else {
                // 成功拿到数据
                EventTracker.trackEvent(
                    StringDecoder.decode(byteArrayOf(), 113),
                    HashMap(
                        mapOf(
                            StringDecoder.decode(byteArrayOf(), 151) to (response.data?.params ?: StringDecoder.decode(byteArrayOf(), 71)).toString(),
                            StringDecoder.decode(byteArrayOf(), 66) to response.code.toString()
                        )
                    )
                )
            }
            // The response is returned as received in both branches; the events above are the only
            // side effects.
            response
        } catch (e: Exception) {
            // Network or conversion exceptions are tracked with details mapped from the throwable
            // before being turned into a failure.
            EventTracker.trackEvent(
                TextDecoder.decode(byteArrayOf(), 90),
                ErrorInfoMapper.fromThrowable(e)
            )
            Response2.failure(message = e.message.toString())
        }
    }

    /**
     * The helper object is built with the response and then invoked; it alone decides the result.
     */
    override suspend fun hasStoredTrackEvent(response: Response2<TrackEvent>): Boolean =
        withContext(Dispatchers.IO) {
            HasStoredStringLambda(response)()
        }

    override suspend fun loadPermissionConfigWithFallback(): Response2<PermissionConfig> =
        withContext(Dispatchers.IO) {
            // The header is built outside the try, so an exception while signing it escapes to the
            // caller instead of becoming a failure.
            val header = RequestSigner.instance.Base64Encrypt(RequestSigner.instance.emptyParams())
            try {
                val config = PermissionConfig()
                val liveData = (AppInfoHolder.getInstance().getProvider() as BaseAppInfo).deviceIdLiveData
                // Waits at most 5000 ms for the device-id live data; the result is null both on
                // timeout and when the helper itself returns null.
                val value = withTimeoutOrNull(5_000) {
                    AwaitLiveDataFirstLambda(
                       liveData
                    )()
                }
                if (value == null) {
                    // Without a value, no request is made: the live data's current value is
                    // returned, or else a success wrapping a fresh PermissionConfig.
                    liveData.value ?: Response2.success(config)
                } else {
                    // Once a value arrives, the permission config is fetched from the network
                    // using the prepared header.
                    this@RemoteDataSource.apiService.fetchPermissionConfig(header).await()
                }
            } catch (e: Exception) {
                Response2.failure(message = e.message.toString())
            }
        }

    override suspend fun loadStoredConfig(): Response2<ConfigBundle>? =
        withContext(Dispatchers.IO) {
            // Null means the helper found no stored config; callers must handle that case.
            LoadStoredListLambda()()
        }

    override suspend fun fetchItemList(): Response2<List<ItemModel>> =
        withContext(Dispatchers.IO) {
            // Sends only the encrypted common parameters, with no extra fields.
            val paramsMap = RequestSigner.instance.Base64Encrypt(RequestSigner.instance.commonParams())
            try {
                val response = this@RemoteDataSource.apiService.fetchItems(paramsMap).await()
                response
            } catch (e: Exception) {
                Response2.failure(message = e.message.toString())
            }
        }

    override suspend fun checkNotEmpty(response: Response2<DelayConfig>): Boolean =
        withContext(Dispatchers.IO) {
            checkNotEmptyLambda(response)
        }

    override suspend fun loadStoredPermissionConfig(): Response2<PermissionConfig>? =
        withContext(Dispatchers.IO) {
            LoadStoredValueLambda()()
        }

    /**
     * Built entirely in memory, with no dispatcher switch and no I/O.
     */
    override suspend fun defaultDelayConfig(): Response2<DelayConfig> {
        val config = DelayConfig().apply {
            // Five ranks; four durations are given in seconds: 1 h = 3600, 12 h = 43200, 24 h =
            // 86400 and 48 h = 172800, while the first rank's value is decoded.
            delayRanks = mutableListOf(
                RankDelay(StringDecoder.decode(byteArrayOf(), 101), TextDecoder.decode(byteArrayOf(), 132)),
                RankDelay(TextDecoder.decode(byteArrayOf(), 88), TimeUnit.HOURS.toSeconds(1).toString()),
                RankDelay(StringDecoder.decode(byteArrayOf(), 202), TimeUnit.HOURS.toSeconds(12).toString()),
                RankDelay(TextDecoder.decode(byteArrayOf(), 79), TimeUnit.HOURS.toSeconds(24).toString()),
                RankDelay(StringDecoder.decode(byteArrayOf(), 38), TimeUnit.HOURS.toSeconds(48).toString())
            )
        }
        val response = Response2<DelayConfig>()
        // Code 200 with filled data lets this default pass the same success checks as a fetched
        // config.
        response.code = 200
        response.message = StringDecoder.decode(byteArrayOf(), 82)
        response.data = config

        return response

    }

    override suspend fun checkValueNotEmpty(response: Response2<ConfigBundle>): Boolean =
        withContext(Dispatchers.IO) {
            checkValueNotEmptyLambda(response)
        }

    /**
     * Not a suspend function; it reads the cache entry on the calling thread.
     */
    override fun lastUpdated(): Long {
        val item = CacheStore.instance.getEntry(TextDecoder.decode(byteArrayOf(), 153))
        // Gives 0 when no entry exists, so 0 means the value was never stored.
        return item?.updatedAt ?: 0
    }

    override suspend fun loadStoredResult(): Response2<TrackEvent>? =
        withContext(Dispatchers.IO) {
            // Returns whatever the helper yields, including null when nothing is stored.
            LoadStoredResultLambda()()
        }

    /**
     * Same encrypt, await and failure mapping as fetchDelayConfig, but against the reportEvent
     * endpoint.
     */
    override suspend fun reportEvent(): Response2<TrackEvent> =
        withContext(Dispatchers.IO) {
            val commonParams = RequestSigner.instance.commonParams()
            // the pair is built but not added to the parameters
            TextDecoder.decode(byteArrayOf(), 56) to SdkManager.instance.getDeviceId()
            val paramsMap = RequestSigner.instance.Base64Encrypt(commonParams)
            try {
                val response = this@RemoteDataSource.apiService.reportEvent(paramsMap).await()
                response
            } catch (e: Exception) {
                Response2.failure(message = e.message.toString())
            }
        }
}
