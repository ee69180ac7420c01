/*
 * Sends URLs to ViewerActivity, optionally first requiring the shared default TaskManager to
 * report progress for that URL. Every opening path ends in startRequest, which either rejects the
 * request through the callback or starts the activity. Callbacks that want only a ResultCode are
 * adapted by passing on the kind of each StateEvent. Results from the activity go through
 * OpenResultHandler.
 */
package app.links

import android.content.Context
import app.livedata.ResultCallback
import app.ads.sdk.ui.view.TaskManager
import app.card.model.StateEvent
import app.filter.RequestConfig
import app.filter.ResultCode
import app.activity.monitor.HostCallback
import com.strings.decoder.util.StringDecoder
import com.veltazo.activity.ViewerActivity

/**
 * Opens links through [ViewerActivity].
 */
object LinkOpener {

    /**
     * Passes every result to the wrapped callback first. On COMPLETED, it then turns loading off,
     * but only when the stored context implements HostCallback. Other result kinds leave the
     * loading state as it is.
     */
    class OpenResultHandler(
        private val appContext: Context,
        private val callback: ResultCallback<StateEvent<RequestConfig>>?
    ) : ResultCallback<StateEvent<RequestConfig>> {

        override fun accept(result: StateEvent<RequestConfig>) {
            callback?.accept(result)
            when (result.kind) {
                ResultCode.COMPLETED -> (appContext as? HostCallback)?.setLoading(false)
                else -> {}
            }
        }
    }

    fun openUrl(
        context: Context,
        url: String,
        bypassTracker: Boolean = true,
        callback: ResultCallback<ResultCode>? = null
    ): Boolean {
        return openLink(context, ViewerActivity.Request2(url), bypassTracker, callback)
    }

    fun openUrlAsync(
        context: Context,
        url: String,
        bypassTracker: Boolean = true,
        callback: ResultCallback<StateEvent<RequestConfig>>? = null
    ): Boolean {
        return startRequest(context, ViewerActivity.Request2(url), bypassTracker, callback)
    }

    fun openLink(
        context: Context,
        request: ViewerActivity.Request2,
        bypassTracker: Boolean = true,
        callback: ResultCallback<ResultCode>? = null
    ): Boolean {
        // Wraps the ResultCode callback in a lambda that hands on only result.kind. With a null
        // callback, the lambda still runs but does nothing.
        return startRequest(context, request, bypassTracker) { result ->
            notifyCallback(callback, result)
        }
    }

    fun startRequest(
        context: Context,
        request: ViewerActivity.Request2,
        bypassTracker: Boolean = true,
        callback: ResultCallback<StateEvent<RequestConfig>>? = null
    ): Boolean {
        // Unless bypassed, only URLs known to the task manager are opened.
        if (!bypassTracker && !TaskManager.getDefault().hasProgress(request.url)) {
            // The REJECTED event is delivered synchronously, before returning, and no activity is
            // started.
            callback?.accept(
                StateEvent(
                    RequestConfig(request.url),
                    ResultCode.REJECTED,
                    StringDecoder.decode(byteArrayOf(), 57)
                )
            )
            return false
        }
        ViewerActivity.startActivity(
            context,
            request,
            OpenResultHandler(context, callback)
        )
        // True only means the activity launch was requested, not that the link has finished
        // loading.
        return true
    }

    fun setCallback(key: String, callback: ResultCallback<StateEvent<RequestConfig>>? = null) {
        if (callback != null) {
            // With a callback, the key is looked up as a URL in the task manager and the answer
            // goes to that callback.
            TaskManager.getDefault().queryTaskByUrl(key, callback)
        } else {
            TaskManager.getDefault().hasTaskByName(key)
        }
    }

    private fun notifyCallback(
        callback: ResultCallback<ResultCode>?,
        result: StateEvent<RequestConfig>
    ) {
        callback?.accept(result.kind)
    }

    fun launchUrl(
        context: Context,
        url: String,
        callback: ResultCallback<ResultCode>? = null
    ): Boolean {
        // The launch variants always bypass the tracker check.
        return openUrl(context, url, true, callback)
    }

    fun launchUrlAsync(
        context: Context,
        url: String,
        callback: ResultCallback<StateEvent<RequestConfig>>? = null
    ): Boolean {
        return openUrlAsync(context, url, true, callback)
    }

    /**
     * Uses the same progress check that startRequest applies when bypassTracker is false.
     */
    fun isUrlAllowed(url: String): Boolean = TaskManager.getDefault().hasProgress(url)
}
