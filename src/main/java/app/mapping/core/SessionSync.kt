/*
 * SessionSync loads remote ad configuration and starts ad work from it. refresh fetches the config
 * model, filters its placements into an ItemFilter and stores the outcome, success or error, in
 * SessionConfig.sessionData. It then calls preloadCachedAds and syncAccounts, in that order. Each
 * of those is guarded by its own AtomicBoolean, and once that flag is set, later calls return null
 * without launching anything. resetSession works in the same way on a second path: it builds a
 * CardText from the primary info store into stateData.
 */
package app.mapping.core

import app.ad.cache.preload.AdPreloadCache
import app.ad.cache.preload.PlaybackEventHandler
import app.ads.dispatch.AdDispatcher
import app.ads.sdk.ui.AccountManager
import app.ads.sdk.ui.log.Log2
import app.ads.sdk.ui.view.SessionConfig
import app.card.model.CardText
import app.config.parse.RemoteConfig
import app.config.parse.XmlKeyValueStore
import app.filter.ItemFilter
import app.filter.RequestConfig
import app.filter.ResourceInfo
import app.livedata.Resource
import app.net.http.AppScope
import app.stats.SdkManager
import app.text.codec.TextCodec
import app.text.crypto.StringDecoder
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object SessionSync {
    @JvmField
    val logTag: String = StringDecoder.decode(
        byteArrayOf(),
        49
    )

    // Set once the replay of cached ads has been scheduled
    private val values = AtomicBoolean(false)

    // Set once the account sources have been handed to the dispatcher
    private val accountsLoaded = AtomicBoolean(false)

    /**
     * Returns null without launching when accounts were already handed over, when AccountManager
     * is not ready, or when it has no accounts. The flag is set only after those checks pass, so a
     * failed attempt can be retried by a later refresh.
     */
    fun syncAccounts(): Job? {
        if (accountsLoaded.get()) return null
        if (AccountManager.getInstance().isReady().not()) {
            Log2.warn(
                TextCodec.decode(byteArrayOf(), 152),
                TextCodec.decode(byteArrayOf(), 85)
            )
            return null
        }
        val accounts = AccountManager.getInstance().getAccounts()
        if (accounts.isNullOrEmpty()) {
            Log2.warn(
                StringDecoder.decode(byteArrayOf(), 215),
                StringDecoder.decode(byteArrayOf(), 111)
            )
            return null
        }
        // The flag is set before the coroutine starts, so a second call returns null even while
        // the first job is still enqueuing.
        accountsLoaded.set(true)
        return AppScope.launch {
            for (source in accounts) {
                Log2.debug(
                    StringDecoder.decode(byteArrayOf(), 248),
                    TextCodec.decode(byteArrayOf(), 30) + source
                )
                // Each account source becomes a PlaybackEventHandler keyed by a RequestConfig
                // built from the source's name.
                val task = PlaybackEventHandler(RequestConfig(source.name), source)
                AdDispatcher.instance.enqueue(task)
            }
        }
    }

    fun refresh(force: Boolean) {
        Log2.debug(StringDecoder.decode(
            byteArrayOf(),
            98
        ), StringDecoder.decode(
            byteArrayOf(),
            73
        ) + force)
        // Without force, any stored value stops the reload, including an error Resource. Only a
        // forced call retries after a failure.
        if (force.not()) {
            val sessionConfig = SessionConfig.getInstance()
            if (sessionConfig.sessionData.value != null) return
        }
        AppScope.launch {
            // Any Exception from fetching or parsing becomes an error Resource carrying its
            // message, so sessionData is still assigned when loading fails.
            val resource: Resource<ItemFilter> = try {
                val sdkManager = SdkManager.sharedInstance()
                val configResource = sdkManager.getConfigModel()
                Resource.success(saveSessionConfig(configResource))
            } catch (e: Exception) {
                e.printStackTrace()
                Resource.error(message = e.message)
            }
            SessionConfig.getInstance().sessionData.value = resource
            // This must follow the assignment above, because preloadCachedAds reads sessionData
            // and proceeds only on SUCCESS.
            preloadCachedAds()
            syncAccounts()
        }

    }

    /**
     * Empty or null placements throw a NullPointerException, which refresh turns into an error
     * Resource. Only placements with a name, a type and an id become ResourceInfo entries. For
     * example, three placements where one has a null type yield a list of size 2.
     */
    suspend fun saveSessionConfig(config: RemoteConfig): ItemFilter {
        val sources = config.getPlacements()
        if (sources.isNullOrEmpty()) {
            throw NullPointerException(TextCodec.decode(byteArrayOf(), 9))
        }
        return withContext(Dispatchers.IO) {
            val list = ArrayList<ResourceInfo>()
            // Only entries with all three values become ad sources
            for (item in sources) {
                val id = RemoteConfig.Placement.getName(item)
                if (id != null) {
                    val type = item.type
                    if (type != null) {
                        val value = RemoteConfig.Placement.getId(item)
                        if (value != null) {
                            list.add(ResourceInfo(id, type, value))
                        }
                    }
                }
            }
            Log2.debug(
                TextCodec.decode(byteArrayOf(), 91),
                StringDecoder.decode(byteArrayOf(), 133) + list.size + "]"
            )
            Log2.logList(StringDecoder.decode(byteArrayOf(), 121), list)
            ItemFilter(list)
        }
    }

    /**
     * Proceeds only when sessionData is SUCCESS and SdkManager is initialized. The flag is set
     * after both checks, so an early call can succeed on a later try.
     */
    fun preloadCachedAds(): Job? {
        if (values.get()) return null
        val value = SessionConfig.getInstance().sessionData.value
        if (value != null && value.status == Resource.Status.SUCCESS) {
            val initialized = SdkManager.sharedInstance().isInitialized()
            if (initialized.not()) {
                Log2.warn(
                    StringDecoder.decode(byteArrayOf(), 140),
                    StringDecoder.decode(byteArrayOf(), 151) + initialized +
                        StringDecoder.decode(byteArrayOf(), 193)
                )
                return null
            }
            values.set(true)
            return AppScope.launch {
                // The job waits 5000 ms before reading cached candidates. A null candidate list
                // enqueues nothing.
                delay(5000L)
                val cachedAds = AdPreloadCache.getInstance().getAvailableCandidates()
                Log2.debug(
                    TextCodec.decode(byteArrayOf(), 196),
                    StringDecoder.decode(byteArrayOf(), 191) + cachedAds?.size + "]"
                )
                cachedAds?.forEach { cachedAd ->
                    AdDispatcher.instance.enqueue(cachedAd)
                }
            }
        }
        // Reached when sessionData is null or not SUCCESS, so the logged status check is false
        // here.
        Log2.warn(
            TextCodec.decode(byteArrayOf(), 102),
            StringDecoder.decode(byteArrayOf(), 6) + (value?.status == Resource.Status.SUCCESS) +
                TextCodec.decode(byteArrayOf(), 114)
        )
        return null
    }

    fun resetSession(force: Boolean) {
        Log2.debug(
            TextCodec.decode(byteArrayOf(), 143),
            StringDecoder.decode(byteArrayOf(), 102) + force
        )
        // Without force, any value already in stateData, success or error, makes this return
        // without reloading.
        if (force.not()) {
            val sessionConfig = SessionConfig.getInstance()
            if (sessionConfig.stateData.value != null) return
        }
        AppScope.launch {
            val resource: Resource<CardText> = try {
                val sdkManager = SdkManager.sharedInstance()
                Resource.success(loadSession(sdkManager.getPrimaryInfo()))
            } catch (e: Exception) {
                e.printStackTrace()
                Resource.error(message = e.message)
            }
            SessionConfig.getInstance().stateData.value = resource
        }
    }

    /**
     * Each of the four CardText fields falls back to an empty string when the store has no value
     * for its key. The function is suspend but does not switch dispatcher, so the store is read on
     * the caller's context.
     */
    suspend fun loadSession(store: XmlKeyValueStore): CardText {
        val session = CardText().apply {
            header = store.getValue(TextCodec.decode(byteArrayOf(), 140), "")
            badge = store.getValue(TextCodec.decode(byteArrayOf(), 165), "")
            body = store.getValue(StringDecoder.decode(byteArrayOf(), 216), "")
            footer = store.getValue(TextCodec.decode(byteArrayOf(), 28), "")
        }
        Log2.debug(
            StringDecoder.decode(byteArrayOf(), 126),
            TextCodec.decode(byteArrayOf(), 216) + session
        )
        return session
    }
}
