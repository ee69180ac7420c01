/*
 * Holds one shared configuration object, which getInstance creates on first use. Two LiveData
 * holders carry the current session filter and the overlay state, and getSession, isAllowed and
 * getSessionValue read the session holder, giving false or null while it has no data. Chainable
 * setters return the same instance and fill the listener and filter lists, the host, path and key
 * lists, the flags and a per-key timeout map.
 */
package app.ads.sdk.ui.view

import androidx.lifecycle.MutableLiveData
import app.livedata.AdFilter
import app.livedata.Resource
import app.livedata.ResultCallback
import app.card.model.CardText
import app.card.model.StateEvent
import app.filter.ItemFilter
import app.filter.RequestConfig
import app.filter.ResourceInfo
import com.app.text.crypto.StringDecoder

/**
 * Session configuration holding the [ItemFilter], state, and per-tag timeouts.
 */
public class SessionConfig private constructor() {

    /**
     * Readers use only the Resource's data, so a Resource with null data is treated the same as
     * having no session.
     */
    public val sessionData: MutableLiveData<Resource<ItemFilter>> = MutableLiveData()

    /** Current state from [stateData]. Null if not set. */
    public val currentState: CardText?
        get() = stateData.value?.data

    /**
     * Per-key overrides read by getTimeout; setting a key again replaces its earlier value.
     */
    private val timeouts: MutableMap<String, Long> = mutableMapOf()
    /**
     * The private setter stops callers from replacing the list, but they can still change what is
     * in it.
     */
    public var listeners: MutableList<ResultCallback<StateEvent<RequestConfig>>> =
        mutableListOf()
        private set

    public var filters: MutableList<AdFilter<ResourceInfo, Boolean>> = mutableListOf()
        private set

    /** Overlay state. */
    public val stateData: MutableLiveData<Resource<CardText>> = MutableLiveData()

    public fun getSession(): ItemFilter? =
        sessionData.value?.data

    public fun removeListener(consumeFeedback: ResultCallback<StateEvent<RequestConfig>>) {
        // List.remove drops only the first equal entry, so a listener added twice stays registered
        // once.
        listeners.remove(consumeFeedback)
    }

    /** Checks [url] against the current session; false if there is none. */
    public fun isAllowed(url: String): Boolean {
        // When there is no session, the Elvis operator turns the null into false, so callers get a
        // denial rather than null.
        return getSession()?.hasTertiaryMatch(url, 0) ?: false
    }

    /** Read a current session value. */
    public fun getSessionValue(key: String): ResourceInfo? {
        // Returns null both when no session is set and when the session has no item for the key.
        return getSession()?.findItem(key, 0)
    }

    /**
     * Reads legacyDebug, which is separate from debugEnabled, so setLegacyDebug never changes
     * isDebugEnabled.
     */
    @Deprecated("use [OpeManager.getInstance().debug]")
    public val isLegacyDebug: Boolean
        get() = legacyDebug

    private var debugEnabled: Boolean = false

    public val isDebugEnabled: Boolean
        get() = debugEnabled

    public val allowedHosts: MutableList<String> = mutableListOf()

    public val excludedPaths: MutableList<String> = mutableListOf()

    public val blockedKeys: MutableList<String> = mutableListOf()

    private var active: Boolean = false

    private var legacyDebug : Boolean = false

    // Java-friendly and builder-style API
    public fun addListener(listener: ResultCallback<StateEvent<RequestConfig>>): SessionConfig {
        // No duplicate check is made, so the same listener can be added more than once.
        listeners.add(listener)
        return this
    }

    public fun addFilter(value: AdFilter<ResourceInfo, Boolean>): SessionConfig {
        filters.add(value)
        return this
    }

    public fun removeFilter(pair: AdFilter<ResourceInfo, Boolean>) {
        filters.remove(pair)
    }

    @Deprecated("use [OpeManager.getInstance().debug]")
    public fun setLegacyDebug(legacyDebug: Boolean): SessionConfig {
        this.legacyDebug = legacyDebug
        return this
    }

    public val isActive: Boolean
        get() = active

    public fun setActive(active: Boolean): SessionConfig {
        this.active = active
        return this
    }

    public fun setDebugEnabled(debugEnabled: Boolean): SessionConfig {
        this.debugEnabled = debugEnabled
        return this
    }

    public fun getDefaultTimeout(cookie: ResourceInfo): Long {
        // The argument is ignored, so this always returns 60 000 ms and never reads the timeouts
        // map.
        return LONG_TIMEOUT_MS
    }

    public fun setTimeout(cookie: String, timeout: Long): SessionConfig {
        this.timeouts[cookie] = timeout
        return this
    }

    public fun getTimeout(key: String): Long {
        // After setTimeout("a", 1000), getTimeout("a") returns 1000 and getTimeout("b") falls back
        // to 5000.
        return timeouts[key] ?: DEFAULT_TIMEOUT_MS
    }

    public fun addAllowedHost(host: String): SessionConfig {
        allowedHosts.add(host)
        return this
    }

    public fun addExcludedPath(path: String): SessionConfig {
        excludedPaths.add(path)
        return this
    }

    public fun addBlockedKey(key: String): SessionConfig {
        blockedKeys.add(key)
        return this
    }

    public companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls still create only
         * one instance.
         */
        private val instanceLazy: Lazy<SessionConfig> = lazy {
            SessionConfig()
        }

        @JvmStatic
        public fun getInstance(): SessionConfig {
            val instance = instanceLazy.value
            return instance
        }

        /** Default timeout when no specific tag timeout is set. */
        public const val DEFAULT_TIMEOUT_MS: Long = 5_000

        public const val LONG_TIMEOUT_MS: Long = 60_000

        @JvmField
        public val KEY: String = StringDecoder.decode(byteArrayOf(), 139)
    }
}
