/*
 * Keeps at most one pending delayed callback per instance. scheduleAfter cancels whatever job it
 * holds, then launches a coroutine on AppScope that waits delayMillis and calls the subclass's
 * onTimeout. cancel stops the pending job and clears the reference.
 */
package app.ad.info

import app.ads.sdk.ui.log.Log2
import app.common.text.codec.TextDecoder
import app.net.http.AppScope
import app.reader.pages.cache.settings.store.CacheSettingsStore
import com.support.strings.util.StringDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * 延时任务调度器
 *
 * 这是一个微型的、可定制的延时任务管理器。它的核心契约是：
 * "启动或重置一个延时任务，并在延时结束后执行一次回调。"
 */
abstract class DelayedJobScheduler {

    /**
     * This field is not cleared when the coroutine finishes, so calling cancel() after a timeout
     * still passes its null check.
     */
    private var job: Job? = null

    /**
     * 执行具体业务逻辑
     *
     * 当前一个任务的倒计时结束时会调用此方法
     */
    abstract fun onTimeout()

    /**
     * 启动或重置一个定时任务
     *
     * 该方法会取消任何正在运行的旧任务，然后根据指定的延迟时间
     * 启动一个新的协程来执行 [onTimeout] 方法
     *
     * @param delayMillis 延迟的毫秒数，如果小于等于 0 则只取消旧任务，不安排新任务
     */
    fun scheduleAfter(delayMillis: Long) {
        // 无论时间是多少，先清理可能存在的旧任务
        Log2.log(
            CacheSettingsStore.instance,
            StringDecoder.decode(byteArrayOf(), 4),
            StringDecoder.decode(byteArrayOf(), 191) + delayMillis
        )

        // Cancelling first makes a repeat call restart the countdown. For example,
        // scheduleAfter(3000) followed one second later by scheduleAfter(1000) fires once, about
        // two seconds after the first call.
        job?.cancel()

        // 如果延迟时间为 0 或负数，视为取消操作，之后不启动新任务
        if (delayMillis <= 0) {
            // On this path job keeps pointing at the cancelled job rather than null.
            return
        }

        // 启动新的延时任务
        job = AppScope.launch {
            delay(delayMillis)
            Log2.log(
                CacheSettingsStore.instance,
                TextDecoder.decode(byteArrayOf(), 134),
                TextDecoder.decode(byteArrayOf(), 14)
            )
            // This line is reached only if the job was not cancelled during the wait, because a
            // cancelled delay throws CancellationException.
            onTimeout()
        }
    }

    /**
     * 取消当前正在等待的任务
     */
    fun cancel() {
        if (job == null) return

        Log2.log(
            CacheSettingsStore.instance,
            StringDecoder.decode(byteArrayOf(), 136),
            TextDecoder.decode(byteArrayOf(), 167)
        )
        job?.cancel()
        // Clearing the field makes the next cancel() return at the null check without logging.
        job = null
    }

    companion object {
        val defaultTag = StringDecoder.decode(byteArrayOf(), 39)
    }

}
