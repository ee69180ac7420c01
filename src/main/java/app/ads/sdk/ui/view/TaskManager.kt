/*
 * Exposes a single lazily built TaskManager that implements CacheStore by handing every call to
 * the store reached through getOrCreate(), with create() supplying a CacheStoreImpl. The
 * convenience enqueue methods build a RequestConfig from a key and lifecycle owner, pick an
 * OpenListener (an AppHost around a container, an ActivityHost around an activity, or one the
 * caller passes) and all funnel into enqueue. Enqueue, the query methods, getProgress and observe
 * log before delegating, while the cancel, pause, resume, clear and release calls forward with no
 * logging.
 */
package app.ads.sdk.ui.view

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.lazy.Lazy2
import app.livedata.Resource
import app.livedata.ResultCallback
import app.ads.sdk.ui.log.BaseLogger
import app.ads.sdk.ui.view.banner.AdView
import app.host.ActivityHost
import app.host.AppHost
import app.card.model.BaseComponent
import app.card.model.StateEvent
import app.filter.RequestConfig
import app.ads.sdk.ui.view.listener.OpenListener
import app.ads.sdk.ui.view.listener.PageResult
import app.ads.sdk.ui.view.settings.SettingsRepo
import app.core.text.codec.TextDecoder
import com.codec.strings.util.StringDecoder

/**
 * Lazily created singleton that forwards task requests to a [CacheStore]
 * and logs them on the way.
 *
 * Access via TaskManager.getDefault().
 */
class TaskManager private constructor() : Lazy2<CacheStore>(),
    CacheStore {
        /**
         * Factory for the delegate store; each override below reaches it only through
         * getOrCreate().
         */
        override fun create(): CacheStore = CacheStoreImpl()

    /** Enqueue by config. */
    override fun enqueue(
        config: RequestConfig,
        listener: OpenListener,
        callback: ResultCallback<StateEvent<RequestConfig>>
    ): PageResult? {
        // The config is logged before the store sees it, so the logged values reflect any changes
        // made by enqueueWithListeners' configCallback.
        BaseLogger.log(
            SettingsRepo.instance,
            StringDecoder.decode(byteArrayOf(), 143),
            TextDecoder.decode(byteArrayOf(), 99) + config
        )
        // The callback is wrapped so each event reaches the caller first and then every listener
        // held by the SessionConfig instance; if the caller's accept throws, those listeners do
        // not get that event.
        return getOrCreate().enqueue(config, listener) { event ->
            callback.accept(event)
            // also notify SessionConfig listeners
            SessionConfig.getInstance().listeners.forEach { it.accept(event) }
        }
    }

    /** Convenience: enqueueInView(key, container, lifecycle). */
    fun enqueueInView(
        key: String,
        container: ViewGroup,
        lifecycle: LifecycleOwner,
        callback: ResultCallback<StateEvent<RequestConfig>>
    ): PageResult? {
        // Only key and owner are set here, so priority, timestamp and baseRef keep RequestConfig's
        // defaults.
        val config = RequestConfig(key = key, owner = lifecycle)
        // The container is wrapped in an AppHost, which serves as the OpenListener for this
        // request.
        return enqueue(config, AppHost(container), callback)
    }

    /** Convenience: enqueue with explicit listener; [configCallback] may adjust the config first. */
    fun enqueueWithListeners(
        key: String,
        listener: OpenListener,
        lifecycle: LifecycleOwner,
        configCallback: ResultCallback<RequestConfig>,
        resultCallback: ResultCallback<StateEvent<RequestConfig>>
    ): PageResult? {
        val config = RequestConfig(key = key, owner = lifecycle)
        // Runs synchronously before enqueue, so any fields it sets on the config are what the
        // store receives.
        configCallback.accept(config)
        return enqueue(config, listener, resultCallback)
    }


    /** Convenience: enqueue with key + options + callback. */
    fun enqueueWithCallback(
        key: String,
        listener: OpenListener,
        lifecycle: LifecycleOwner? = null,
        container: AdView? = null,
        priority: Int = 320,
        timeoutMs: Int = 0,
        callback: ResultCallback<StateEvent<RequestConfig>>
    ): PageResult? {
        // Both lifecycle and container may be null, giving a config with no owner or no baseRef.
        val config = RequestConfig(
            key = key,
            owner = lifecycle,
            baseRef = container
        ).apply {
            this.priority = priority
            // The timeout is stored as the config's timestamp, widened to Long: the default 0
            // becomes 0L and 5000 becomes 5000L.
            this.timestamp = timeoutMs.toLong()
        }
        return enqueue(config, listener, callback)
    }

    /** Convenience: enqueue a task hosted by [activity]. */
    fun enqueueInActivity(
        key: String,
        activity: Activity,
        lifecycle: LifecycleOwner,
        callback: ResultCallback<StateEvent<RequestConfig>>
    ): PageResult? {
        val config = RequestConfig(key = key, owner = lifecycle)
        // The activity is wrapped in an ActivityHost, which acts as the listener.
        return enqueue(config, ActivityHost(activity), callback)
    }

    override fun query(
        config: RequestConfig,
        callback: ResultCallback<StateEvent<RequestConfig>>
    ): Boolean {
        BaseLogger.log(
            SettingsRepo.instance,
            StringDecoder.decode(byteArrayOf(), 69),
            StringDecoder.decode(byteArrayOf(), 92) + config.key
        )
        // The store's Boolean is returned unchanged.
        return getOrCreate().query(config, callback)
    }

    /** Queries the task for [url] directly on the store, without building a config first. */
    fun queryTaskByUrl(
        url: String,
        callback: ResultCallback<StateEvent<RequestConfig>>
    ): Boolean {
        BaseLogger.log(
            SettingsRepo.instance,
            TextDecoder.decode(byteArrayOf(), 1),
            StringDecoder.decode(byteArrayOf(), 64) + url
        )
        // The URL itself serves as the key, and the config has no lifecycle owner.
        return getOrCreate().query(RequestConfig(key = url), callback)
    }

    /** Queries the task for [key] with the given [time] set on its config. */
    fun queryTaskWithTime(
        key: String,
        time: Long,
        callback: ResultCallback<StateEvent<RequestConfig>>
    ): Boolean {
        BaseLogger.log(
            SettingsRepo.instance,
            TextDecoder.decode(byteArrayOf(), 160),
            StringDecoder.decode(byteArrayOf(), 31) + key +
                TextDecoder.decode(byteArrayOf(), 244) + time
        )
        return getOrCreate().query(RequestConfig(key = key).apply {
            // Only the timestamp is set beyond the key; the rest keeps defaults.
            timestamp = time
        }, callback)
    }

    override fun getProgress(url: String): Int {
        BaseLogger.log(
            SettingsRepo.instance,
            StringDecoder.decode(byteArrayOf(), 151),
            TextDecoder.decode(byteArrayOf(), 2) + url
        )
        // Progress comes straight from the store; hasProgress builds on this value.
        return getOrCreate().getProgress(url)
    }

    override fun observe(context: Context, key: String): Resource<BaseComponent> {
        BaseLogger.log(
            SettingsRepo.instance,
            TextDecoder.decode(byteArrayOf(), 174),
            TextDecoder.decode(byteArrayOf(), 40) + key
        )
        // The context and key are passed through as given, and the store's Resource is returned
        // unchanged.
        return getOrCreate().observe(context, key)
    }

    /**
     * Control calls like this one skip logging and just delegate.
     */
    override fun cancel(key: String) {
        getOrCreate().cancel(key)
    }

    override fun isRunning(key: String): Boolean {
        return getOrCreate().isRunning(key)
    }

    override fun pauseAll() {
        getOrCreate().pauseAll()
    }

    override fun resumeAll() {
        getOrCreate().resumeAll()
    }

    override fun cancelAll() {
        getOrCreate().cancelAll()
    }

    override fun clear() {
        getOrCreate().clear()
    }

    override fun release() {
        getOrCreate().release()
    }


    /**
     * Queries the task for [url], logging every event it reports.
     */
    fun hasTaskByName(url: String): Boolean {
        // Uses the shared logTag callback, so events are only logged, and returns the query's
        // Boolean.
        return queryTaskByUrl(
            url = url,
            callback = logTag
        )
    }

    /**
     * Check if a task has made any progress.
     * true if its progress is above zero, false otherwise.
     */
    fun hasProgress(url: String): Boolean {
        // Strictly greater than zero: a progress of 0 or any negative value gives false, while 1
        // gives true.
        return getProgress(url) > 0
    }

    companion object {
        /**
         * Kotlin's lazy defaults to synchronized initialization, so concurrent first calls still
         * build one TaskManager.
         */
        private val instanceLazy = lazy { TaskManager() }

        @JvmField
        val label = TextDecoder.decode(byteArrayOf(), 181)

        /**
         * Get the default singleton instance.
         */
        @JvmStatic
        fun getDefault(): TaskManager {
            return loadInstance()
        }

        /**
         * One shared callback instance that logs every event it receives; hasTaskByName relies on
         * it.
         */
        private val logTag = ResultCallback<StateEvent<RequestConfig>> { event ->
            BaseLogger.log(
                SettingsRepo.instance,
                StringDecoder.decode(byteArrayOf(), 192),
                StringDecoder.decode(byteArrayOf(), 132) + event
            )
        }

        /**
         * Reading value triggers the lazy construction on first use and returns the same instance
         * afterwards.
         */
        private fun loadInstance(): TaskManager {
            return instanceLazy.value
        }
    }

}
