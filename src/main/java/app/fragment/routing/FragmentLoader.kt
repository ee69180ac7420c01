/*
 * Builds one ad fragment from an AdConfig2.AdTab by getting an HttpManager from RouterCore and
 * running the fetch inside an Observable. observeFragments first runs guard checks on the config
 * and on AppConfig state. Each failed check returns Observable.error rather than throwing, so
 * subscribers get it through onError. When every check passes, the config is emitted once, passed
 * through the activity's transformer, turned into an AdRequest by httpManager.fetch, and mapped to
 * that request's fragment.
 */
package app.fragment.routing

import androidx.fragment.app.Fragment
import app.ads.config.AdConfig2
import app.cache.util.AppConfig
import app.events2.AppContext
import app.events2.SaveStateActivity
import app.messages.KeyProvider
import app.model3.Descriptor
import app.model3.service.AdRequest
import app.model3.service.HttpManager
import app.router.core.RouterCore
import app.util5.LogFacade
import com.text.decoder.StringDecoder
import io.reactivex.rxjava3.core.Observable

/**
 * Fragment source that builds its fragment through the routed [HttpManager].
 */
class FragmentLoader(
    private val source: SaveStateActivity,
    private val config: AdConfig2.AdTab?
) : FragmentSource {
    /**
     * The guards and the router lookup run at call time, before anyone subscribes; the fetch runs
     * only once the returned Observable is subscribed.
     */
    override fun observeFragments(): Observable<Fragment> {
        // check state
        if (config == null) {
            LogFacade.trace(StringDecoder.decode(byteArrayOf(), 77))
            return Observable.error(NullPointerException(KeyProvider.getErrorMessage()))
        }

        // Only one config type is accepted; any other type fails with IllegalStateException after
        // the rejected type is logged inside brackets.
        if (config.type != app.text.crypto.StringDecoder.decode(byteArrayOf(), 132)) {
            LogFacade.trace(StringDecoder.decode(byteArrayOf(), 198) + config.type.toString() + "]")
            return Observable.error(IllegalStateException(KeyProvider.getErrorMessage()))
        }

        // The three AppConfig gates run in order and each returns at once, so only the first match
        // calls its level method with 4, logs, and fails.
        if (AppConfig.isCompatible(AppContext.getApplication())) {
            AppConfig.reportLevel(4)
            LogFacade.trace(StringDecoder.decode(byteArrayOf(), 255) + KeyProvider.getCompatMessage())
            return Observable.error(IllegalStateException(KeyProvider.getErrorMessage()))
        }
        if (AppConfig.isDisabled()) {
            AppConfig.applyLevel(4)
            LogFacade.trace(StringDecoder.decode(byteArrayOf(), 195) + KeyProvider.getDisabledMessage())
            return Observable.error(IllegalStateException(KeyProvider.getErrorMessage()))
        }
        if (AppConfig.isAllowed()) {
            AppConfig.resetLevel(4)
            LogFacade.trace(StringDecoder.decode(byteArrayOf(), 59) + KeyProvider.getNotAllowedMessage())
            return Observable.error(IllegalStateException(KeyProvider.getErrorMessage()))
        }
        // Because of the safe cast, a routed target that is not an HttpManager becomes null and
        // fails the stream instead of throwing ClassCastException.
        val httpManager =
            RouterCore.getInstance().build(app.text.crypto.StringDecoder.decode(byteArrayOf(), 145))
                .navigation() as? HttpManager
        if (httpManager == null) {
            return Observable.error(IllegalStateException(StringDecoder.decode(byteArrayOf(), 255)))
        }
        return Observable.just(config)                                                        // 输入原始数据
            .compose(source.getViewModelLazy())                                           // 切换生命周期
            .map<AdRequest> { value: AdConfig2.AdTab ->                                       // 加工广告
                try {
                    // The Descriptor takes the tab's sdkAppid, sdkCode and promoteId in that
                    // order.
                    return@map httpManager.fetch(
                        source, Descriptor(
                            value.sdkAppid, value.sdkCode, value.promoteId
                        )
                    )
                } catch (th: Throwable) {
                    // The original throwable is kept as the cause, and RxJava delivers this
                    // exception to onError.
                    throw RuntimeException(StringDecoder.decode(byteArrayOf(), 186), th)
                }
            }
            .map<Fragment> { obj: AdRequest -> obj.fragment }   // 获取自行广告
    }

}
