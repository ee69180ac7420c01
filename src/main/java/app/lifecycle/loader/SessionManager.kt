package app.lifecycle.loader

import android.content.Context
import android.text.TextUtils
import app.ads.sdk.ui.log.BaseLogger
import app.ads.sdk.ui.view.AdLoaderService
import app.filter.ItemFilter
import app.ads.sdk.ui.view.SessionConfig
import app.ads.sdk.ui.view.logging.LogTags
import app.card.model.BaseComponent
import app.card.model.StateEvent
import app.crypto.codec.AdListener
import app.crypto.codec.AdLoader
import app.crypto.codec.AppContextHolder
import app.filter.CacheItem
import app.filter.DataCache
import app.filter.RequestConfig
import app.filter.ResultStatus
import ads.media.cache.CachedAdLoader
import app.lifecycle.loader.cache.impl.PreloadTask
import app.lifecycle.loader.model.AdRecord
import app.lifecycle.loader.view.PatchedView
import app.livedata.LoadResult
import app.livedata.ResultCallback
import app.text.crypto.StringDecoder
import app.util2.PrefsHelper
import app.util.data.session.tracker.SessionTracker
import ad.adapter.ConfigManager
import app.util2.ListenerRegistry
import com.strings.codec.impl.ByteStringDecoder

class SessionManager : AdLoaderService {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 194)
    }

    override fun load(request: RequestConfig, listener: AdListener, callback: ResultCallback<StateEvent<RequestConfig>>): AdLoader? {
        val cache: DataCache? = SessionConfig.instance.session
        if (cache == null) {
            BaseLogger.warn(LogTags.MODULE, ByteStringDecoder.decode(byteArrayOf(), 78), ByteStringDecoder.decode(byteArrayOf(), 118))
            callback.accept(StateEvent(request, ResultStatus.ERROR, StringDecoder.decode(byteArrayOf(), 14)))
            return null
        }

        val item: CacheItem? = cache.findItem(request.keyName, 0)
        if (item == null) {
            BaseLogger.warn(LogTags.MODULE, StringDecoder.decode(byteArrayOf(), 27), ByteStringDecoder.decode(byteArrayOf(), 186) + request.keyName + StringDecoder.decode(byteArrayOf(), 249))
            callback.accept(StateEvent(request, ResultStatus.ERROR, StringDecoder.decode(byteArrayOf(), 0) + request.keyName + StringDecoder.decode(byteArrayOf(), 67)))
            return null
        }

        val loader: BaseLoader = LifecycleBoundLoader(request, item, callback)
        if (!loader.bind(listener)) {
            BaseLogger.warn(LogTags.MODULE, ByteStringDecoder.decode(byteArrayOf(), 85), ByteStringDecoder.decode(byteArrayOf(), 50) + request.keyName + ByteStringDecoder.decode(byteArrayOf(), 129))
            callback.accept(StateEvent(request, ResultStatus.ERROR, StringDecoder.decode(byteArrayOf(), 174) + request.keyName + ByteStringDecoder.decode(byteArrayOf(), 141)))
            return null
        }

        return loader
    }

    override fun refreshConfig() {
        val stored: String? = PrefsHelper.getString(ByteStringDecoder.decode(byteArrayOf(), 77), ByteStringDecoder.decode(byteArrayOf(), 168), "")
        ConfigManager.getInstance().setChannelCode(AppContextHolder.instance.application)
        if (TextUtils.isEmpty(stored)) {
            ConfigManager.getInstance().readXmlValue(AppContextHolder.instance.application)
        }
    }

    override fun flushState() {
        SessionTracker.getInstance().refreshAds()
    }

    override fun getPriority(key: String): Int {
        val cache: DataCache? = SessionConfig.instance.session
        if (cache == null) {
            BaseLogger.warn(LogTags.MODULE, ByteStringDecoder.decode(byteArrayOf(), 90), StringDecoder.decode(byteArrayOf(), 58))
            return 0
        }

        val item: CacheItem? = cache.findItem(key, 0)
        if (item == null) {
            BaseLogger.warn(LogTags.MODULE, ByteStringDecoder.decode(byteArrayOf(), 75), ByteStringDecoder.decode(byteArrayOf(), 143))
            return 0
        }

        return CachedAdLoader.instance.priority(item)
    }

    override fun tryOpen(request: RequestConfig, callback: ResultCallback<StateEvent<RequestConfig>>): Boolean {
        val cache: DataCache? = SessionConfig.instance.session
        if (cache == null) {
            BaseLogger.warn(LogTags.MODULE, ByteStringDecoder.decode(byteArrayOf(), 179), StringDecoder.decode(byteArrayOf(), 157))
            callback.accept(StateEvent(request, ResultStatus.ERROR, ByteStringDecoder.decode(byteArrayOf(), 63)))
            return false
        }

        val key = request.keyName
        val item: CacheItem? = cache.findItem(key, 0)
        if (item == null) {
            BaseLogger.warn(LogTags.MODULE, StringDecoder.decode(byteArrayOf(), 168), StringDecoder.decode(byteArrayOf(), 93) + key + ByteStringDecoder.decode(byteArrayOf(), 19))
            callback.accept(StateEvent(request, ResultStatus.ERROR, StringDecoder.decode(byteArrayOf(), 241) + key + ByteStringDecoder.decode(byteArrayOf(), 94)))
            return false
        }

        PreloadTask(request, item, callback).execute()
        return true
    }

    override fun activateSession() {
        SessionTracker.getInstance().activate()
    }

    override fun releaseConfig() {
        ConfigManager.getInstance().release()
    }

    override fun createView(context: Context, key: String): LoadResult<BaseComponent> {
        val cache: DataCache? = SessionConfig.instance.session
        if (cache == null) {
            return LoadResult.error(message = ByteStringDecoder.decode(byteArrayOf(), 204))
        }

        val item: CacheItem? = cache.findItem(key, 0)
        if (item == null) {
            return LoadResult.error(message = ByteStringDecoder.decode(byteArrayOf(), 220) + key + ByteStringDecoder.decode(byteArrayOf(), 198))
        }

        val record: AdRecord? = CachedAdLoader.instance.getRef(item)
        if (record == null) {
            return LoadResult.error(message = ByteStringDecoder.decode(byteArrayOf(), 63))
        }

        val view = PatchedView(context)
        view.setBaseRef(record)
        return LoadResult.success(view) ?: LoadResult.error(message = ByteStringDecoder.decode(byteArrayOf(), 150))
    }

    override fun removeKey(key: String) {
        ListenerRegistry.getInstance().removeListener(key)
    }

    override fun closeAll() {
        SessionTracker.getInstance().onSessionEnd()
    }

    override fun isValidName(name: String): Boolean {
        if (!ItemFilter.instance.isTertiaryName(name)) {
            BaseLogger.warn(LogTags.MODULE, StringDecoder.decode(byteArrayOf(), 66), ByteStringDecoder.decode(byteArrayOf(), 235) + name + ByteStringDecoder.decode(byteArrayOf(), 35))
            return false
        }

        tryOpen(RequestConfig(name), LogConsumer)
        return true
    }

    // Logs the outcome of the open started by isValidName.
    object LogConsumer : ResultCallback<StateEvent<RequestConfig>> {

        override fun accept(event: StateEvent<RequestConfig>) {
            BaseLogger.info(LogTags.MODULE, StringDecoder.decode(byteArrayOf(), 93), ByteStringDecoder.decode(byteArrayOf(), 153) + event)
        }
    }
}
