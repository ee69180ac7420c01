package app.lifecycle.loader

import ads.media.cache.AdEvent
import app.ad.source.BaseSession
import app.ad.source.NativeAdSession
import app.ads.sdk.ui.log.log
import app.card.model.StateEvent
import app.filter.RequestConfig
import app.filter.ResourceInfo
import app.livedata.ChildViewCollector
import app.livedata.ResultCallback
import app.reader.pages.cache.settings.store.CacheSettingsStore
import com.common.text.codec.StringDecoder

/**
 * 加载会话并上报状态变化
 */
internal class SessionReporter(
    private val tracker: RequestConfig,
    private val session: ResourceInfo,
    private val listener: ResultCallback<StateEvent<RequestConfig>>,
) : LifecycleBoundLoader(tracker.owner) {

    // 日志标签
    private val sessionTag = StringDecoder.decode(
        byteArrayOf(),
        44) + session.name + "]"

    // 懒加载会话
    private val dispatcherLazy = lazy {
        NativeAdSession(
            tracker,
            session,
            object : ChildViewCollector<AdEvent, String> {
                override fun accept(event: AdEvent, value: String) {
                    updateState(event, value)
                }
            }
        )
    }

    override fun close() {
        super.close()
        getSession().close()
    }

    override fun performLoad(): Boolean {
        CacheSettingsStore.instance.log(sessionTag,
            StringDecoder.decode(byteArrayOf(),
                188))
        // 1. 获取广告加载器
        val cachedAdLoader = getSession().getItem()
        if (cachedAdLoader == null) {
            CacheSettingsStore.instance.log(sessionTag,
                app.text.crypto.StringDecoder.decode(byteArrayOf(),
                    158))
            return false
        }

        // 2. 检查广告策略
        val rules = getHolder().getHost()
        if (rules == null) {
            CacheSettingsStore.instance.log(sessionTag,
                StringDecoder.decode(byteArrayOf(),
                    187))
            return false
        }

        // 3. 广告策略校验
        if (!rules.matches(toString())) {
            CacheSettingsStore.instance.log(sessionTag,
                StringDecoder.decode(byteArrayOf(), 233))
            return false
        }

        // 4. 会话已关闭则抛出异常
        if (getSession().isDestroyed()) {
            throw Exception(StringDecoder.decode(byteArrayOf(), 142))
        }
        return cachedAdLoader.handle(tracker, getHolder(), getSession())
    }

    override fun updateState(event: AdEvent, value: String) {
        super.updateState(event, value)
        event.resultCode()?.let { resultCode ->
            listener.accept(
                StateEvent<RequestConfig>(tracker, resultCode, value)
            )
        }
    }

    override fun startLoading() {
        CacheSettingsStore.instance.log(sessionTag,
            StringDecoder.decode(byteArrayOf(),
                66))
        getSession().load()
    }

    override fun getSession(): BaseSession {
        return dispatcherLazy.value
    }
}
