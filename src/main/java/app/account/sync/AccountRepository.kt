package app.account.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.model.Response2
import api.request.RemoteDataSource
import app.ads.sdk.ui.prefs.PreferenceStore.putLong
import app.analytics.events.EventReporter
import app.analytics.events.SyncResultEvent
import app.config.model.ConfigBundle
import app.config.model.DelayConfig
import app.config.model.PermissionConfig
import app.config.model.TrackEvent
import app.core.text.codec.strings.StringCipher
import app.lease.LeaseManager
import app.logging.AccountLogger
import app.monitor.SyncMonitor
import com.shield.strings.codec.StringDecoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AccountRepository private constructor() {
    companion object {
        private val repository by lazy { AccountRepository() }
        @JvmStatic
        fun getInstance(): AccountRepository = repository

        private val cacheTtlMillis = TimeUnit.MINUTES.toMillis(30)
        private val tag = StringDecoder.decode(byteArrayOf(), 114)
    }

    private val apiService: AccountApi by lazy { RemoteDataSource() }

    private val userLiveData = MutableLiveData<Response2<ConfigBundle>?>()
    val userData: LiveData<Response2<ConfigBundle>?> = userLiveData

    private val sessionLiveData = MutableLiveData<Response2<TrackEvent>?>()
    val sessionData: LiveData<Response2<TrackEvent>?> = sessionLiveData

    private val profileLiveData = MutableLiveData<Response2<PermissionConfig>?>()
    val profileData: LiveData<Response2<PermissionConfig>?> = profileLiveData

    private val summaryLiveData = MutableLiveData<Response2<DelayConfig>?>()
    val summaryData: LiveData<Response2<DelayConfig>?> = summaryLiveData

    val user: ConfigBundle?
        get() = userLiveData.value?.data

    val session: TrackEvent?
        get() = sessionLiveData.value?.data

    fun getProfile(): PermissionConfig? = profileLiveData.value?.data

    val summary: DelayConfig?
        get() = summaryLiveData.value?.data

    suspend fun refreshUser(force: Boolean = false): Boolean {
        AccountLogger.debug(
            StringDecoder.decode(byteArrayOf(), 117),
            StringCipher.decode(byteArrayOf(), 48) + force
        )
        var cached: Response2<ConfigBundle>? = null
        var fetched: Response2<ConfigBundle>? = null
        var fallback: Response2<ConfigBundle>? = null
        if (!force) {
            cached = apiService.loadStoredConfig()
            AccountLogger.debug(
                StringCipher.decode(byteArrayOf(), 4),
                StringDecoder.decode(byteArrayOf(), 196) + cached
            )
        }
        if (cached == null || cached.isError) {
            val response = apiService.fetchConfigBundle()
            fetched = response
            val saved = !response.isError
            EventReporter.report(SyncResultEvent(System.currentTimeMillis(), saved))
            if (saved) {
                val stored = apiService.checkValueNotEmpty(response)
                AccountLogger.debug(
                    StringDecoder.decode(byteArrayOf(), 255),
                    StringDecoder.decode(byteArrayOf(), 58) + stored
                )
            } else {
                val current = getUserValue()
                if (current != null && !current.isError) {
                    AccountLogger.debug(
                        StringCipher.decode(byteArrayOf(), 79),
                        StringCipher.decode(byteArrayOf(), 152)
                    )
                } else {
                    val duration = LeaseManager.getInstance().getTrialDuration()
                    val ttl = cacheTtlMillis
                    AccountLogger.debug(
                        StringDecoder.decode(byteArrayOf(), 233),
                        StringDecoder.decode(byteArrayOf(), 43) + duration +
                            StringDecoder.decode(byteArrayOf(), 242) + ttl
                    )
                    // Past the TTL the fallback source is asked, otherwise an error result is kept.
                    fallback = if (duration >= ttl) {
                        apiService.loadCachedConfig()
                    } else {
                        Response2.error(message = StringCipher.decode(byteArrayOf(), 50))
                    }
                }
            }
        }

        // Fresh data wins, then a valid cache, then a valid fallback.
        val result: Response2<ConfigBundle>? = when {
            fetched != null && !fetched.isError -> fetched
            cached != null && !cached.isError -> cached
            fallback != null && !fallback.isError -> {
                SyncMonitor.onUserFallback()
                fallback
            }
            else -> fetched
        }

        AccountLogger.debug(
            StringCipher.decode(byteArrayOf(), 181),
            StringDecoder.decode(byteArrayOf(), 99) + result
        )
        if (getUserValue() == null || (result != null && !result.isError)) {
            userLiveData.postValue(result)
        }
        if (!(result != null && result.isSuccess)) {
            SyncMonitor.onUserFailed(
                fetched?.message ?: StringCipher.decode(byteArrayOf(), 35),
                fallback?.message ?: StringDecoder.decode(byteArrayOf(), 29)
            )
        }
        AccountLogger.logValue(StringDecoder.decode(byteArrayOf(), 70), result)
        return result != null
    }

    suspend fun refreshSession(force: Boolean = false): Boolean {
        AccountLogger.debug(
            StringDecoder.decode(byteArrayOf(), 180),
            StringDecoder.decode(byteArrayOf(), 41) + force
        )
        var cached: Response2<TrackEvent>? = null
        var fetched: Response2<TrackEvent>? = null
        var fallback: Response2<TrackEvent>? = null
        if (!force) {
            cached = apiService.loadStoredResult()
            AccountLogger.debug(
                StringDecoder.decode(byteArrayOf(), 199),
                StringCipher.decode(byteArrayOf(), 39) + cached?.code
            )
        }
        if (cached == null || cached.isError) {
            val response = apiService.reportEvent()
            fetched = response
            val saved = !response.isError
            EventReporter.report(SyncResultEvent(System.currentTimeMillis(), saved))
            if (saved) {
                val stored = apiService.hasStoredTrackEvent(response)
                AccountLogger.debug(
                    StringDecoder.decode(byteArrayOf(), 93),
                    StringDecoder.decode(byteArrayOf(), 203) + stored
                )
            } else {
                val current = getSessionValue()
                if (current != null && !current.isError) {
                    AccountLogger.debug(
                        StringDecoder.decode(byteArrayOf(), 138),
                        StringCipher.decode(byteArrayOf(), 239)
                    )
                } else {
                    val duration = LeaseManager.getInstance().getSessionDuration()
                    val ttl = cacheTtlMillis
                    AccountLogger.debug(
                        StringCipher.decode(byteArrayOf(), 115),
                        StringCipher.decode(byteArrayOf(), 186) + duration +
                            StringCipher.decode(byteArrayOf(), 114) + ttl
                    )
                    // Past the TTL the fallback source is asked, otherwise an error result is kept.
                    fallback = if (duration >= ttl) {
                        apiService.loadCachedPermissions()
                    } else {
                        Response2.error(message = StringCipher.decode(byteArrayOf(), 132))
                    }
                }
            }
        }

        // Fresh data wins, then a valid cache, then a valid fallback.
        val result: Response2<TrackEvent>? = when {
            fetched != null && !fetched.isError -> fetched
            cached != null && !cached.isError -> cached
            fallback != null && !fallback.isError -> {
                SyncMonitor.onSessionFallback()
                fallback
            }
            else -> fetched
        }

        if (getSessionValue() == null || (result != null && !result.isError)) {
            sessionLiveData.postValue(result)
        }
        if (!(result != null && result.isSuccess)) {
            SyncMonitor.onSessionFailed(
                fetched?.message ?: StringCipher.decode(byteArrayOf(), 163),
                fallback?.message ?: StringCipher.decode(byteArrayOf(), 108)
            )
        }
        AccountLogger.debug(
            StringCipher.decode(byteArrayOf(), 134),
            StringCipher.decode(byteArrayOf(), 70) + (result != null)
        )
        AccountLogger.logValue(StringDecoder.decode(byteArrayOf(), 132), result)
        return result != null
    }


    /** Refreshes the user, the session and the profile; true when each gave a result. */
    suspend fun refreshAll(force: Boolean): Boolean {
        val user = refreshUser(force)
        val session = refreshSession(force)
        val profile = refreshProfile(force)
        return user && session && profile
    }

    suspend fun loadSummary(): DelayConfig {
        val result = apiService.fetchDelayConfig()
        return result.data!!
    }

    suspend fun getCachedSummary(): DelayConfig? {
        val result = apiService.loadDelayConfig()
        return result?.data
    }

    suspend fun refreshProfile(force: Boolean = false): Boolean {
        AccountLogger.debug(
            StringDecoder.decode(byteArrayOf(), 118),
            StringDecoder.decode(byteArrayOf(), 10) + force
        )
        var result: Response2<PermissionConfig>? = null
        if (!force) {
            result = apiService.loadStoredPermissionConfig()
            AccountLogger.debug(
                StringCipher.decode(byteArrayOf(), 98),
                StringDecoder.decode(byteArrayOf(), 33) + result?.code
            )
        }
        if (result == null || result.isError) {
            val fetched = apiService.loadPermissionConfigWithFallback()
            result = fetched
            if (!fetched.isError) {
                putLong(StringCipher.decode(byteArrayOf(), 145), System.currentTimeMillis())
                val saved = apiService.checkSourceNotEmpty(fetched)
                AccountLogger.debug(
                    StringDecoder.decode(byteArrayOf(), 65),
                    StringCipher.decode(byteArrayOf(), 45) + saved
                )
            }
        }
        if (getProfileValue() == null || (result != null && !result.isError)) {
            profileLiveData.postValue(result)
        }
        AccountLogger.info(
            StringDecoder.decode(byteArrayOf(), 209),
            StringCipher.decode(byteArrayOf(), 198) + result
        )
        return result != null
    }

    suspend fun updateItems(items: List<Any>): Boolean {
        AccountLogger.debug(
            StringCipher.decode(byteArrayOf(), 175),
            StringDecoder.decode(byteArrayOf(), 118)
        )

        apiService.fetchResponse(items)

        return true
    }

    suspend fun clearItems(): Boolean {
        AccountLogger.debug(
            StringCipher.decode(byteArrayOf(), 233),
            StringCipher.decode(byteArrayOf(), 126)
        )
        val result = apiService.fetchItemList()
        result.data?.forEach {
            it.copy()
        }
        AccountLogger.info(
            StringDecoder.decode(byteArrayOf(), 163),
            StringDecoder.decode(byteArrayOf(), 73) + result
        )
        return result.isSuccess || result.isStatusOk
    }

    fun getLastUpdateTime(): Long = apiService.lastUpdated()

    /** Starts the first sync in the background: cached answers first, the API where none is cached. */
    fun initialize() {
        GlobalScope.launch(Dispatchers.IO) {
            refreshUser()
            refreshSession()
            refreshProfile()
        }
    }

    fun getProfileValue() = profileLiveData.value
    fun getSessionValue() = sessionLiveData.value
    fun getSummaryValue() = summaryLiveData.value
    fun getUserValue() = userLiveData.value
}
