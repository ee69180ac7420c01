/*
 * Produces an Observable that yields a Fragment for an ad tab request, or an error explaining why
 * none is available. observeFragments first runs a fixed series of guards, and each failing guard
 * logs a message and returns an error before any route is chosen. After that, the config stored in
 * SettingsStore picks the route. The A type goes through the nested RouteLoader, which gets a
 * RouteEntry service from RouterCore and reads fragments from that service's HTTP manager. Other
 * types go through buildFragment and the shared FragmentFactoryHolder factory.
 */
package app.fragment.routing

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.ads.config.AdConfig
import app.ads.config.AdConfig2
import app.ads.config.ConfigView
import app.cache.util.AppConfig
import app.cache.util.CacheMarker
import app.config.model.SettingsStore
import app.events2.AppContext
import app.messages.KeyProvider
import app.model3.service.RouteEntry
import app.router.core.RouterCore
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import com.text.codec.TextDecoder
import io.reactivex.rxjava3.core.Observable

/**
 * Checks whether a fragment may be shown for the request and picks the route that loads it.
 */
class RouteFragmentLoader(
    private val request: AdConfig2.AdTab?,
    val lifecycleOwner: LifecycleOwner,
    val forceRefresh: Boolean,
    val preload: Boolean,
    val lazy: Boolean = false,
    val animated: Boolean = false
) : FragmentSource {

    override fun observeFragments(): Observable<Fragment> {
        // Rejects a request that is present but has a null or empty type, unless that type equals
        // the decoded value. A null request skips this guard.
        if (request != null && request.type.isNullOrEmpty() && request.type != TextDecoder.decode(byteArrayOf(), 182)) {
            LogFacade.trace(TextDecoder.decode(byteArrayOf(), 30) + request.type + "]")
            return Observable.error(IllegalStateException(KeyProvider.getErrorMessage()))
        }

        // Each of the three AppConfig guards first calls an AppConfig level method with 13, then
        // logs and returns the same kind of error.
        if (AppConfig.isCompatible(AppContext.getApplication())) {
            AppConfig.reportLevel(13)
            LogFacade.trace(TextDecoder.decode(byteArrayOf(), 170) + KeyProvider.getCompatMessage())
            return Observable.error(IllegalStateException(KeyProvider.getErrorMessage()))
        }

        if (AppConfig.isDisabled()) {
            AppConfig.applyLevel(13)
            LogFacade.trace(StringDecoder.decode(byteArrayOf(), 77) + KeyProvider.getDisabledMessage())
            return Observable.error(IllegalStateException(KeyProvider.getErrorMessage()))
        }

        if (AppConfig.isAllowed()) {
            AppConfig.resetLevel(13)
            LogFacade.trace(TextDecoder.decode(byteArrayOf(), 113) + KeyProvider.getNotAllowedMessage())
            return Observable.error(IllegalStateException(KeyProvider.getErrorMessage()))
        }

        // The stored config takes priority over the constructor request. The request is used only
        // when the stored config is null or has an empty sdkType.
        val currentRequest = currentRequest()

        return if (currentRequest != null && !currentRequest.sdkType.isNullOrEmpty()) {
            if (currentRequest.isSdkTypeA()) {
                // forceRefresh is passed in RouteLoader's animated slot, so fragments are mapped
                // through service.attach only when forceRefresh is true.
                RouteLoader(lifecycleOwner, ConfigView(currentRequest), forceRefresh).observeFragments()
            } else if (currentRequest.isSdkTypeC()) {
                // The C type and every other non-empty type get the same buildFragment call with
                // the stored config.
                buildFragment(currentRequest, forceRefresh)
            } else {
                buildFragment(currentRequest, forceRefresh)
            }
        } else if (request != null && (!request.sdkType.isNullOrEmpty() || request.type == TextDecoder.decode(byteArrayOf(), 141))) {
            LogFacade.debug(StringDecoder.decode(byteArrayOf(), 21))
            // Builds a new AdConfig whose only set field is sdkType.
            buildFragment(AdConfig().apply { sdkType = StringDecoder.decode(byteArrayOf(), 180) }, forceRefresh)
        } else {
            Observable.error(IllegalStateException(StringDecoder.decode(byteArrayOf(), 161) + currentRequest?.sdkType + ']'))
        }
    }

    /**
     * Asks the holder's factory for a fragment, passing mode 0 when preload is true and 1
     * otherwise. A missing factory, a null result or a thrown exception all end as an error that
     * carries the preload flag.
     */
    private fun buildFragment(config: AdConfig, forceRefresh: Boolean): Observable<Fragment> {
        val fragment = try {
            FragmentFactoryHolder.factory?.apply(
                if (preload) 0 else 1,
                FragmentFactoryHolder.FragmentParams(config, forceRefresh, lazy).apply { pending = animated }
            )
        } catch (ignored: Exception) {
            null
        }
        return if (fragment != null) {
            Observable.just(fragment)
        } else {
            Observable.error(IllegalStateException(TextDecoder.decode(byteArrayOf(), 4) + preload))
        }
    }

    /**
     * Returns null when there is no current config or its msgConfig is null.
     */
    fun currentRequest(): AdConfig? {
        val config = SettingsStore.getCurrentConfig()
        return config?.msgConfig
    }

    class RouteLoader(
        val params: LifecycleOwner,
        private val adTab: ConfigView,
        private val animated: Boolean
    ) : FragmentSource {
        override fun observeFragments(): Observable<Fragment> {
            LogFacade.getLogger(StringDecoder.decode(byteArrayOf(), 5))
                .debugMessage(StringDecoder.decode(byteArrayOf(), 1) + adTab)
            val router = RouterCore.getInstance()
            // The safe cast makes a missing or mismatched service become an error stream instead
            // of throwing.
            val service = router.build(StringDecoder.decode(byteArrayOf(), 96)).navigation() as? RouteEntry
                ?: return Observable.error(IllegalStateException(StringDecoder.decode(byteArrayOf(), 184)))

            // The service is configured with device fields from adTab and the marker flag before
            // the HTTP manager is created from it.
            service.configure(
                AppContext.getApplication(),
                adTab.deviceName,
                adTab.model,
                adTab.brand,
                CacheMarker.isMarkerPresent
            )
            val manager = service.createHttpManager(
                adTab.appName,
                adTab.token,
                adTab.locale,
                adTab.channel,
                adTab.userId,
                adTab.sessionKey
            )
            // Binds the manager to the lifecycle owner before its fragment stream is read.
            manager.bind(params)

            val source = manager.fragments()
            return if (animated) {
                source.map { fragment -> service.attach(fragment) }
            } else {
                source
            }
        }

    }
}
