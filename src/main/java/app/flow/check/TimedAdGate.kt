/*
 * Waits until a configured delay since startTime has passed, then shows two ads in a row and
 * reports success. runCheck reads the wait setting and records elapsed and remaining time. It may
 * delay, then suspends until a chain of two showAd calls completes. Each showAd registers an
 * AdCallback with ChannelHub once the owner is started. The first ad's callback starts the second
 * ad, and the second ad's callback resumes runCheck.
 */
package app.flow.check

import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.sdk.ui.view.TaskManager
import app.bootstrap2.AppInitializer
import app.cache.hub.ChannelHub
import app.cache.util.EventTracker
import app.filter.RequestConfig
import app.lifecycle.events.LifecycleLogger
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import com.guard.strings.core.TextCipher
import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 带延迟等待的广告门
 * 先等待配置的时长, 然后依次展示两个广告
 */
internal class TimedAdGate(
    private val skipWait: Boolean,
    var startTime: Long,
    activity: FragmentActivity,
) : WeakActivityHolder<FragmentActivity>(activity) {

    private val logger get() = LogFacade.getLogger(StringDecoder.wrapZ(byteArrayOf(), 23))

    override val name: String get() = TextCipher.decode(byteArrayOf(), 180)

    /**
     * The result is always success(true), because the true or false passed to each callback is
     * ignored, so failed ads do not fail the check.
     */
    override suspend fun runCheck(): Result<Boolean> {
        val activity = requireReferent()

        // 读取等待时间配置 (默认 10 秒)
        val waitMs = (AppInitializer.instance.wrapString(TextCipher.decode(byteArrayOf(), 246))
            .toIntOrNull() ?: 10) * 1000L

        logger.debugTag(TextCipher.decode(byteArrayOf(), 55) + startTime + "]")

        val elapsed = System.currentTimeMillis() - startTime
        // A missing or non-numeric setting gives 10 s, so waitMs is 10000; with startTime 3000 ms
        // ago, remaining is 7000. Once more than waitMs has passed, remaining is negative and no
        // delay happens.
        val remaining = waitMs - elapsed

        val source = activity.intent
            .getStringExtra(TextCipher.decode(byteArrayOf(), 22)) ?: ""

        EventTracker.trackEvent(StringDecoder.wrapZ(byteArrayOf(), 165), mapOf(
            StringDecoder.wrapZ(byteArrayOf(), 122) to StringDecoder.wrapZ(byteArrayOf(), 67),
            TextCipher.decode(byteArrayOf(), 251) to source,
            TextCipher.decode(byteArrayOf(), 15) to elapsed.toString(),
            TextCipher.decode(byteArrayOf(), 102) to remaining.toString(),
        ))

        // 等待剩余延迟
        if (!skipWait && remaining > 0) {
            // The delay is skipped when skipWait is set, and skipWait also selects the other pair
            // of ad ids.
            delay(remaining)
        }

        // 播广告
        coroutineScope {
            // The coroutine only resumes from the second ad's callback; if no callback ever fires,
            // it stays suspended until cancelled.
            suspendCancellableCoroutine<Unit> { continuation ->
                showAd(
                    if (skipWait) StringDecoder.wrapZ(byteArrayOf(), 245) else StringDecoder.wrapZ(byteArrayOf(), 210),
                    activity,
                ) {
                    showAd(
                        if (skipWait) TextCipher.decode(byteArrayOf(), 25) else TextCipher.decode(byteArrayOf(), 250),
                        activity,
                    ) {
                        // Both onLoaded and onShown call onDone, so this guard stops a second
                        // resume, which would throw.
                        if (continuation.isActive) {
                            continuation.resume(Unit)
                        }
                    }
                }
            }
        }

        return Result.success(true)
    }

    private fun showAd(adId: String, owner: LifecycleOwner, onDone: Consumer<Boolean>) {
        // The event is only recorded when TaskManager has no progress for this id; the ad is
        // requested either way.
        if (!TaskManager.getDefault().hasProgress(adId)) {
            logger.debugTag(StringDecoder.wrapZ(byteArrayOf(), 66) + adId + StringDecoder.wrapZ(byteArrayOf(), 101))
            EventTracker.trackEvent(StringDecoder.wrapZ(byteArrayOf(), 109), mapOf(
                StringDecoder.wrapZ(byteArrayOf(), 128) + adId to StringDecoder.wrapZ(byteArrayOf(), 8),
            ))
        }
        owner.lifecycleScope.launch {
            // Registration is delayed until the owner is started, and it runs in the owner's
            // lifecycleScope, so destroying the owner cancels it.
            ActivityWaiter.whenStarted(owner) {
                ChannelHub.instance.announceJoin(
                    owner, adId, AdCallback(adId, onDone)
                )
            }
        }
    }

    /** 加载或展示后通知完成, 失败或出错时也通知完成 (失败时上报事件) */
    private class AdCallback(
        private val adId: String,
        private val onDone: Consumer<Boolean>,
    ) : LifecycleLogger() {
        override fun onLoaded(config: RequestConfig) { onDone.accept(true) }
        override fun onShown(config: RequestConfig) { onDone.accept(true) }
        override fun onFailed(config: RequestConfig) {
            EventTracker.trackEvent(StringDecoder.wrapZ(byteArrayOf(), 115), mapOf(
                StringDecoder.wrapZ(byteArrayOf(), 164) + adId to StringDecoder.wrapZ(byteArrayOf(), 11),
            ))
            onDone.accept(false)
        }
        /**
         * super.onError runs before the completion callback gets false.
         */
        override fun onError(config: RequestConfig) { super.onError(config); onDone.accept(false) }
    }
}
