/*
 * Exposes one process-wide AuthNavigator that implements PageCacheApi by passing every
 * PageCacheApi call to the object returned by getOrCreate(). That object comes from the inherited
 * Lazy2 base, and create() builds it as a PageCacheStub. Java callers reach the instance through
 * get(). loadGroups and getFragmentByName also write a debug entry through TokenStore before they
 * delegate.
 */
package app.ads.sdk.ui.fragment

import androidx.fragment.app.Fragment
import app.lazy.Lazy2
import app.livedata.Resource
import app.livedata.ResultCallback
import app.auth.navigation.storage.TokenStore
import app.auth.navigation.model.ShareMessage
import app.text.crypto.string.decoder.StringDecoder
import com.text.codec.util.TextDecoder

/**
 * Only the companion can construct it, so instanceLazy yields the sole instance.
 */
class AuthNavigator private constructor() : Lazy2<PageCacheApi>(), PageCacheApi {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to get() still build
         * just one AuthNavigator.
         */
        private val instanceLazy: Lazy<AuthNavigator> =
            lazy<AuthNavigator> {
                AuthNavigator()
            }

        /**
         * Published to Java as a plain static field; TextDecoder computes it once when the
         * companion object is initialised.
         */
        @JvmField
        val dataKey: String = TextDecoder.decode(byteArrayOf(), 222)

        private val instance: AuthNavigator
            get() = instanceLazy.value

        @JvmStatic
        @JvmName("get") // beside the private instance getter's getInstance()
        fun getInstance(): AuthNavigator {
            return instance
        }
    }

    /**
     * Even this status query goes through getOrCreate(), so asking it may itself trigger creation
     * of the stub.
     */
    override fun isLoaded(): Boolean = getOrCreate().isLoaded()

    // Calls are forwarded to this implementation, created on first use
    override fun create(): PageCacheApi {
        return PageCacheStub()
    }

    override fun loadGroups(resultCallback: ResultCallback<Resource<List<Any>>>) {
        // Writes a debug entry through TokenStore, with both arguments decoded on every call,
        // before handing the callback on.
        TokenStore.debug(
           TextDecoder.decode(byteArrayOf(), 54),
            TextDecoder.decode(byteArrayOf(), 87)
        )
        getOrCreate().loadGroups(resultCallback)
    }

    override fun refreshState(resultCallback: ResultCallback<Boolean>) {
        getOrCreate().refreshState(resultCallback)
    }

    override fun getFragment(groupIndex: Int, baseUrl: String): Fragment? {
        return getOrCreate().getFragment(groupIndex, baseUrl)
    }

    override fun loadItems(groupIndex: Int, resultCallback: ResultCallback<Resource<List<Any>>>) {
        getOrCreate().loadItems(groupIndex, resultCallback)
    }

    override fun hasAppWidget(): Boolean {
        return getOrCreate().hasAppWidget()
    }

    override fun isWidgetSupported(): Boolean {
        return getOrCreate().isWidgetSupported()
    }

    override fun addWidget(baseUrl: ShareMessage, gpuManager: Int, resultCallback: ResultCallback<Resource<List<Any?>>>) {
        getOrCreate().addWidget(baseUrl, gpuManager, resultCallback)
    }

    override fun getFragmentByName(fragmentName: String, baseUrl: String): Fragment? {
        TokenStore.debug(
           StringDecoder.decode(byteArrayOf(), 90),
            TextDecoder.decode(byteArrayOf(), 69)
        )
        return getOrCreate().getFragmentByName(fragmentName, baseUrl)
    }

    override fun loadWidgets(groupIndex: Int, resultCallback: ResultCallback<Resource<List<ShareMessage>>>) {
        getOrCreate().loadWidgets(groupIndex, resultCallback)
    }
}
