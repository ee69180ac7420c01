package app.lifecycle.loader

import ads.media.cache.AdEvent
import ads.media.cache.ViewAttacher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ad.source.BaseSession
import app.ads.sdk.ui.view.listener.OpenListener
import app.ads.sdk.ui.view.listener.PageResult
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The load of one ad placement into a host, bound to the host's lifecycle: [bind] hands the host to the
 * [ViewAttacher], binds the host to this load (the ad goes in only while the host still matches it) and
 * starts the session's load; once the session has loaded, [performLoad] puts the ad in;
 * a failed or closed session, or the owner's destruction, closes it.
 */
abstract class LifecycleBoundLoader(private val owner: LifecycleOwner?) : LifecycleEventObserver, PageResult {

    private val holder = ViewAttacher()

    private val closed = AtomicBoolean(false)

    fun getHolder(): ViewAttacher = holder

    abstract fun getSession(): BaseSession

    abstract fun performLoad(): Boolean

    abstract fun startLoading()

    /** Binds [listener] as the host and starts the load; false when the owner is already destroyed. */
    fun bind(listener: OpenListener): Boolean {
        val lifecycle = owner?.lifecycle
        if (lifecycle?.currentState == Lifecycle.State.DESTROYED) return false
        listener.setValue(toString())
        holder.setHost(listener)
        lifecycle?.addObserver(this)
        startLoading()
        return true
    }

    open fun updateState(event: AdEvent, value: String) {
        when (event) {
            AdEvent.LOADED -> if (!runCatching { performLoad() }.getOrDefault(false)) close()
            AdEvent.FAILED, AdEvent.CLOSED -> close()
            else -> {}
        }
    }

    override fun close() {
        if (!closed.compareAndSet(false, true)) return
        owner?.lifecycle?.removeObserver(this)
        holder.release()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) close()
    }
}
