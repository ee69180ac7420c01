package app.lifecycle.loader

import android.content.Context
import android.text.TextUtils
import app.ads.sdk.ui.view.CacheStore
import app.filter.ItemFilter
import app.ads.sdk.ui.view.SessionConfig
import app.ads.sdk.ui.view.logging.LogTags
import app.card.model.BaseComponent
import app.card.model.StateEvent
import app.ads.sdk.ui.view.listener.OpenListener
import app.ads.sdk.ui.view.listener.PageResult
import app.crypto.codec.AppContextHolder
import app.filter.RequestConfig
import app.filter.ResourceInfo
import app.filter.ResultCode
import app.ads.sdk.ui.log.BaseLogger
import app.ad.cache.preload.AdPreloadCache
import app.ad.cache.preload.PlaybackEventHandler
import app.ad.source.AdSource
import app.lifecycle.binding.LifecycleBinder
import app.livedata.Resource
import app.livedata.ResultCallback
import app.text.crypto.StringDecoder
import app.util2.PrefsHelper
import app.util.data.session.tracker.SessionTracker
import ad.adapter.ConfigManager
import ad.adapter.AdManager3
import com.strings.codec.impl.ByteStringDecoder

class SessionManager : CacheStore {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 194)
    }

    override fun enqueue(request: RequestConfig, listener: OpenListener, callback: ResultCallback<StateEvent<RequestConfig>>): PageResult? {
        val cache: ItemFilter? = SessionConfig.getInstance().getSession()
        if (cache == null) {
            BaseLogger.warn(LogTags.MODULE, ByteStringDecoder.decode(byteArrayOf(), 78), ByteStringDecoder.decode(byteArrayOf(), 118))
            callback.accept(StateEvent(request, ResultCode.ERROR, StringDecoder.decode(byteArrayOf(), 14)))
            return null
        }

        val item: ResourceInfo? = cache.findItem(request.key, 0)
        if (item == null) {
            BaseLogger.warn(LogTags.MODULE, StringDecoder.decode(byteArrayOf(), 27), ByteStringDecoder.decode(byteArrayOf(), 186) + request.key + StringDecoder.decode(byteArrayOf(), 249))
            callback.accept(StateEvent(request, ResultCode.ERROR, StringDecoder.decode(byteArrayOf(), 0) + request.key + StringDecoder.decode(byteArrayOf(), 67)))
            return null
        }

        val loader: LifecycleBoundLoader = SessionReporter(request, item, callback)
        if (!loader.bind(listener)) {
            BaseLogger.warn(LogTags.MODULE, ByteStringDecoder.decode(byteArrayOf(), 85), ByteStringDecoder.decode(byteArrayOf(), 50) + request.key + ByteStringDecoder.decode(byteArrayOf(), 129))
            callback.accept(StateEvent(request, ResultCode.ERROR, StringDecoder.decode(byteArrayOf(), 174) + request.key + ByteStringDecoder.decode(byteArrayOf(), 141)))
            return null
        }

        return loader
    }

    override fun pauseAll() {
        val stored: String? = PrefsHelper.getString(ByteStringDecoder.decode(byteArrayOf(), 77), ByteStringDecoder.decode(byteArrayOf(), 168), "")
        ConfigManager.getInstance().loadAssetConfigs(AppContextHolder.instance.application)
        if (TextUtils.isEmpty(stored)) {
            ConfigManager.getInstance().reportDeviceInfo(AppContextHolder.instance.application)
        }
    }

    override fun resumeAll() {
        SessionTracker.getInstance().refreshAds()
    }

    override fun getProgress(key: String): Int {
        val cache: ItemFilter? = SessionConfig.getInstance().getSession()
        if (cache == null) {
            BaseLogger.warn(LogTags.MODULE, ByteStringDecoder.decode(byteArrayOf(), 90), StringDecoder.decode(byteArrayOf(), 58))
            return 0
        }

        val item: ResourceInfo? = cache.findItem(key, 0)
        if (item == null) {
            BaseLogger.warn(LogTags.MODULE, ByteStringDecoder.decode(byteArrayOf(), 75), ByteStringDecoder.decode(byteArrayOf(), 143))
            return 0
        }

        return AdPreloadCache.getInstance().getTotalCount(item)
    }

    override fun query(request: RequestConfig, callback: ResultCallback<StateEvent<RequestConfig>>): Boolean {
        val cache: ItemFilter? = SessionConfig.getInstance().getSession()
        if (cache == null) {
            BaseLogger.warn(LogTags.MODULE, ByteStringDecoder.decode(byteArrayOf(), 179), StringDecoder.decode(byteArrayOf(), 157))
            callback.accept(StateEvent(request, ResultCode.ERROR, ByteStringDecoder.decode(byteArrayOf(), 63)))
            return false
        }

        val key = request.key
        val item: ResourceInfo? = cache.findItem(key, 0)
        if (item == null) {
            BaseLogger.warn(LogTags.MODULE, StringDecoder.decode(byteArrayOf(), 168), StringDecoder.decode(byteArrayOf(), 93) + key + ByteStringDecoder.decode(byteArrayOf(), 19))
            callback.accept(StateEvent(request, ResultCode.ERROR, StringDecoder.decode(byteArrayOf(), 241) + key + ByteStringDecoder.decode(byteArrayOf(), 94)))
            return false
        }

        PlaybackEventHandler(request, item, callback).load()
        return true
    }

    override fun cancelAll() {
        SessionTracker.getInstance().activate()
    }

    override fun clear() {
        ConfigManager.getInstance().loadAd()
    }

    override fun observe(context: Context, key: String): Resource<BaseComponent> {
        val cache: ItemFilter? = SessionConfig.getInstance().getSession()
        if (cache == null) {
            return Resource.error(message = ByteStringDecoder.decode(byteArrayOf(), 204))
        }

        val item: ResourceInfo? = cache.findItem(key, 0)
        if (item == null) {
            return Resource.error(message = ByteStringDecoder.decode(byteArrayOf(), 220) + key + ByteStringDecoder.decode(byteArrayOf(), 198))
        }

        val record: AdSource? = AdPreloadCache.getInstance().getPreloadedEntry(item.path)
        if (record == null) {
            return Resource.error(message = ByteStringDecoder.decode(byteArrayOf(), 63))
        }

        val view = LifecycleBinder(context)
        if (view.bind(record.item)) return Resource.success(view)
        return Resource.error(message = ByteStringDecoder.decode(byteArrayOf(), 150))
    }

    override fun cancel(key: String) {
        AdManager3.getManager().clearAd(key)
    }

    override fun release() {
        SessionTracker.getInstance().onSessionEnd()
    }

    override fun isRunning(name: String): Boolean {
        if (SessionConfig.getInstance().getSession()?.isTertiaryName(name) != true) {
            BaseLogger.warn(LogTags.MODULE, StringDecoder.decode(byteArrayOf(), 66), ByteStringDecoder.decode(byteArrayOf(), 235) + name + ByteStringDecoder.decode(byteArrayOf(), 35))
            return false
        }

        query(RequestConfig(name), LogConsumer)
        return true
    }

    // Logs the outcome of the open started by isValidName.
    object LogConsumer : ResultCallback<StateEvent<RequestConfig>> {

        override fun accept(event: StateEvent<RequestConfig>) {
            BaseLogger.info(LogTags.MODULE, StringDecoder.decode(byteArrayOf(), 93), ByteStringDecoder.decode(byteArrayOf(), 153) + event)
        }
    }
}
