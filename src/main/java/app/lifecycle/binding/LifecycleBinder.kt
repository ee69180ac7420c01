/*
 * Connects a CachedAdLoader to this component. bind creates an ad source with a SessionCallback,
 * attaches it, mutes the loader, observes the found activity's lifecycle and registers the
 * callback with AdManager3 under the loader's slot. The callback turns ad events into result codes
 * and dispatches them. The activity's destroy event dispatches DESTROY once, and release removes
 * the observer and closes the stored loader.
 */
package app.lifecycle.binding

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import ad.adapter.AdManager3
import ads.media.cache.AdEvent
import ads.media.cache.CachedAdLoader
import app.ad.info.ActionState
import app.auth.navigation.storage.TokenStore
import app.card.model.BaseComponent
import app.filter.ResultCode
import app.ads.sdk.ui.log.debug
import app.reader.pages.cache.settings.store.CacheSettingsStore
import app.context.lookup.ActivityFinder
import app.text.crypto.StringDecoder

/**
 * Binds a cached ad source to this component and to the lifecycle
 * of the activity found from [context].
 */
internal class LifecycleBinder(val context: Context) : BaseComponent(context), LifecycleObserver {

    companion object {
        @JvmField
        val TAG = com.util.strings.codec.StringDecoder.decode(byteArrayOf(), 124)
    }

    private var session: CachedAdLoader? = null

    /**
     * Looked up again on every access rather than cached. It is null when the context does not
     * lead to a FragmentActivity, and then no lifecycle observation happens.
     */
    private val lifecycleOwner: LifecycleOwner?
        get() = ActivityFinder.findLifecycleOwner(context)

    override fun release() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        session?.close()
        session = null
    }

    /**
     * Bind a [CachedAdLoader]:
     *  - attach the source it creates to this component
     *  - register this as lifecycle observer for DESTROY
     *  - register the callback with the manager
     *
     * Returns false if any step throws.
     */
    fun bind(session: CachedAdLoader): Boolean {
        return try {
            val model = session.config
            val owner = lifecycleOwner

            val callback = SessionCallback(model.name)

            // The owner passed here is the same one observed below, so the ad source and this
            // binder follow one lifecycle.
            attach(model, session.createAdSource(context, model.name, owner, callback))

            session.setMuted(true)

            owner?.lifecycle?.addObserver(this)

            AdManager3.getManager().putInstance(session.slot, callback)

            // Stored only after all earlier steps succeed, so a failed bind leaves any previous
            // session in place for release to close.
            this.session = session

            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        CacheSettingsStore.instance.debug(
            com.util.strings.codec.StringDecoder.decode(byteArrayOf(), 232),
            StringDecoder.decode(byteArrayOf(), 66),
        )
        // The destroyed flag flips only once, so DESTROY is dispatched at most once even if
        // destroy is reported repeatedly.
        if (destroyed.compareAndSet(false, true)) {
            dispatchEvent(ResultCode.DESTROY, "")
        }
    }

    override fun onRender() {
        session?.isReady
    }

    // ── Session callback, passed to createAdSource ──

    internal inner class SessionCallback(name: String) : ActionState(name) {
        override fun setCurrentState(event: AdEvent, currentId: String) {
            super.setCurrentState(event, currentId)
            TokenStore.debug(
                com.util.strings.codec.StringDecoder.decode(byteArrayOf(), 44),
                com.util.strings.codec.StringDecoder.decode(byteArrayOf(), 191) + "$event${StringDecoder.decode(byteArrayOf(), 238)}$currentId",
            )

            // Events with no result code are ignored; the others are forwarded together with the
            // id that produced them.
            val state = event.resultCode()
            if (state != null) {
                dispatchEvent(state, currentId)
            }
        }
    }
}
