package app.lifecycle.events

import app.filter.RequestConfig

/**
 * What a channel of ChannelHub reports to whoever joined it: the life of the page or ad behind the
 * channel, its loading, and its live stream. Every event is optional.
 */
interface ChannelListener {
    fun onAttach(config: RequestConfig) {}
    fun onDetach(config: RequestConfig) {}
    fun onCreateView(config: RequestConfig) {}
    fun onViewCreated(config: RequestConfig) {}
    fun onStart(config: RequestConfig) {}
    fun onRestart(config: RequestConfig) {}
    fun onResume(config: RequestConfig) {}
    fun onPause(config: RequestConfig) {}
    fun onStop(config: RequestConfig) {}
    fun onSaveState(config: RequestConfig) {}
    fun onDestroy(config: RequestConfig) {}
    fun onClose(config: RequestConfig) {}
    fun onLoad(config: RequestConfig) {}
    fun onLoaded(config: RequestConfig) {}
    fun onShown(config: RequestConfig) {}
    fun onFailed(config: RequestConfig) {}
    fun onError(config: RequestConfig) {}
    fun onMessage(config: RequestConfig) {}
    fun onRetry(config: RequestConfig) {}
    fun onEnd(config: RequestConfig) {}
    fun onComplete(config: RequestConfig) {}
    fun onLiveStart(config: RequestConfig) {}
    fun onLiveMessage(config: RequestConfig) {}
    fun onLiveEnd(config: RequestConfig) {}
    fun onLiveError(config: RequestConfig) {}
}
