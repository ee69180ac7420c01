package app.ads.sdk.ui.view

import android.content.Context
import app.ads.sdk.ui.view.listener.OpenListener
import app.ads.sdk.ui.view.listener.PageResult
import app.card.model.BaseComponent
import app.card.model.StateEvent
import app.filter.RequestConfig
import app.livedata.Resource
import app.livedata.ResultCallback

/**
 * The ad-place loader behind [TaskManager]: loads the place a [RequestConfig] names into the host it is given
 * and reports each state through the callback. [CacheStoreImpl] answers until the app registers its loader.
 */
interface CacheStore {
    /** Loads the place into [listener]'s container; null when it cannot start. */
    fun enqueue(config: RequestConfig, listener: OpenListener, callback: ResultCallback<StateEvent<RequestConfig>>): PageResult?

    /** Opens the place without a host view (full-screen ads); false when it cannot start. */
    fun query(config: RequestConfig, callback: ResultCallback<StateEvent<RequestConfig>>): Boolean

    /** The place's priority; 0 when it is unknown. */
    fun getProgress(url: String): Int

    /** Builds the place's view component. */
    fun observe(context: Context, key: String): Resource<BaseComponent>

    fun cancel(key: String)

    /** Whether [key] names a place that may be opened (opening it when it does). */
    fun isRunning(key: String): Boolean

    fun pauseAll()

    fun resumeAll()

    fun cancelAll()

    fun clear()

    fun release()
}
