/*
 * Builds a native ad view for a request and attaches it to a host via a ViewAttacher. Both
 * loadAdView and bindAd create the ad source and renderer once, store them on the RequestConfig
 * (provider and primaryRef), and cache the built view on the renderer, so repeated calls reuse all
 * three. The renderer is chosen from the handler's type and the source's index. bindAd also lets a
 * base renderer that is an AdProvider supply and show its own inline view. Any exception is
 * printed, written to the ActionState message, and turned into a false result.
 */
package app.ad.handler

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.DefaultNativeDrawRender
import androidx.appcompat.widget.DefaultNativeModelRender
import androidx.appcompat.widget.DefaultNativeRender
import androidx.lifecycle.LifecycleOwner
import ads.media.cache.ViewAttacher
import app.ad.info.ActionState
import ad.request.AdRequest
import app.ads.sdk.ui.view.banner.AdProvider
import app.ads.sdk.ui.view.banner.AdView
import app.card.model.CardItem
import app.filter.RequestConfig
import app.livedata.ResultCallback
import app.mapping.core.ViewActionHelper
import app.reader.pages.cache.settings.store.CacheSettingsStore
import app.strings.cipher.StringCipher
import app.ui.view.ScaledFrameLayout
import com.text.strings.codec.StringDecoder

/**
 * Subclasses supply how the ad source is created, the load state, limits and type, and implement
 * handle themselves.
 */
abstract class AbstractAdLoader : AdHandler {
    companion object {
        @JvmField
        val lookupKey: String = StringDecoder.decode(byteArrayOf(), 61)
    }

    abstract fun createAdSource(
        context: Context,
        key: String,
        owner: LifecycleOwner?,
        state: ActionState?
    ): CardItem

    abstract val loadState: AdRequest

    abstract val retryLimit: Int

    abstract val isReady: Boolean

    abstract val type: String

    abstract val limit: Int

    override fun close() {}

    /**
     * Wraps the renderer's view in a ScaledFrameLayout and moves the inner view's padding onto the
     * container. For example, inner padding 8,4,8,4 becomes container padding 8,4,8,4, and the
     * inner view is set to 0,0,0,0.
     */
    private fun createAdView(
        context: Context,
        adView: AdView,
        adSource: CardItem
    ): View {
        val container = ScaledFrameLayout(context)
        adView.showConsumer(container, object : ResultCallback<Boolean> {
            override fun accept(t: Boolean?) {
                if (t == true) {
                    isReady
                }
            }
        })
        val inner = adView.createView(context, container, adSource)
        container.setPadding(
            inner.paddingStart,
            inner.paddingTop,
            inner.paddingEnd,
            inner.paddingBottom
        )
        // Zeroing the inner padding after copying it keeps the same spacing from being applied
        // twice.
        inner.setPadding(0, 0, 0, 0)
        container.setContent(
            inner,
            adSource.position,
            adSource.viewType,
            adSource.index
        )
        return container
    }

    /**
     * The blocked-type check comes first, so it wins even when the source index is 4. Each branch
     * prefers a renderer already set on the config over a new default one.
     */
    private fun resolveRenderer(config: RequestConfig, adSource: CardItem): AdView {
        return if (ViewActionHelper.isBlockedUrl(type)) {
            config.secondaryRef ?: DefaultNativeDrawRender()
        } else if (adSource.index == 4) {
            config.fallbackRef ?: DefaultNativeModelRender()
        } else {
            config.baseRef ?: DefaultNativeRender()
        }
    }

    /**
     * Returns true once the view is attached. A missing context throws into the catch block, so
     * the result is false and the message is set.
     */
    fun loadAdView(config: RequestConfig, attacher: ViewAttacher, state: ActionState?): Boolean {
        return try {
            val context = attacher.getContext()
                ?: throw Exception(StringCipher.decode(byteArrayOf(), 28))

            // Created only when config.provider is null. Later calls with the same config reuse
            // it.
            val adSource = config.provider ?: createAdSource(
                context, config.key, config.owner, state
            ).also { config.provider = it }

            // resolveRenderer runs only when primaryRef is unset, and its result is stored for
            // later calls.
            val renderer = config.primaryRef ?: resolveRenderer(config, adSource)
                .also { config.primaryRef = it }

            // Storing the container on renderer.view means later calls attach the same view
            // instead of building a new one.
            val itemView = renderer.view ?: createAdView(context, renderer, adSource)
                .also { renderer.view = it }

            attacher.onViewClick(itemView, type)
            // Only ViewGroup results are registered with the renderer.
            if (itemView is ViewGroup) {
                renderer.registerView(context, itemView, adSource)
            }
            true
        } catch (ex: Exception) {
            ex.printStackTrace()
            state?.setMessage("${StringDecoder.decode(byteArrayOf(), 190)}${ex.message}")
            false
        }
    }

    fun bindAd(config: RequestConfig, attacher: ViewAttacher, state: ActionState?): Boolean {
        return try {
            val context = attacher.getContext()
                ?: throw Exception(StringCipher.decode(byteArrayOf(), 129))

            val adSource = config.provider ?: createAdSource(
                context, config.key, config.owner, state
            ).also { config.provider = it }

            val renderer = config.primaryRef ?: resolveRenderer(config, adSource)
                .also { config.primaryRef = it }

            // A base renderer that is an AdProvider may supply its own inline view.
            val baseRenderer = config.baseRef
            // The inline view is requested on every call and is not cached on the renderer.
            val rawView = if (baseRenderer is AdProvider) {
                baseRenderer.createInlineView(context, loadState)
            } else null

            val boundView = rawView ?: renderer.view
                ?: createAdView(context, renderer, adSource)
                .also { renderer.view = it }

            // With an inline view, the provider shows the ad itself and onViewClick is not called.
            // Otherwise the attacher handles clicks on the bound view.
            if (rawView != null && baseRenderer is AdProvider) {
                CacheSettingsStore.instance.debug(
                    StringCipher.decode(byteArrayOf(), 201),
                    StringCipher.decode(byteArrayOf(), 24)
                )
                baseRenderer.showAd(attacher)
            } else {
                CacheSettingsStore.instance.debug(
                    StringDecoder.decode(byteArrayOf(), 103),
                    StringCipher.decode(byteArrayOf(), 213)
                )
                attacher.onViewClick(boundView, type)
            }

            // Whichever view was bound, inline or cached, is registered if it is a ViewGroup.
            if (boundView is ViewGroup) {
                renderer.registerView(context, boundView, adSource)
            }
            true
        } catch (ex: Exception) {
            ex.printStackTrace()
            state?.setMessage("${StringCipher.decode(byteArrayOf(), 185)}${ex.message}")
            false
        }
    }

    abstract override fun handle(config: RequestConfig, attacher: ViewAttacher, state: ActionState): Boolean
}
