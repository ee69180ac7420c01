/*
 * A background worker runs on the IO dispatcher, reads a stored counter and advances it at most
 * once per daily reset point, then schedules its own next run. A missing or zero counter is set to
 * 1. Otherwise it is raised by one only if the current time is past 01:00:01 on the day after the
 * entry's last update. Each counter change also records an event. After any branch the future
 * completes with success, and the delay to the next 01:00:01 goes to ResetScheduler in seconds.
 */
package app.scheduling.reset

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.cache.dao.CacheStore
import app.cache.util.EventTracker
import app.config.keys.KeyProvider
import app.text.crypto.StringDecoder
import app.util5.LogFacade
import app.util5.LogFacade.TagLogger
import com.google.common.util.concurrent.ListenableFuture
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FeeInfo(context: Context, params: WorkerParameters): ListenableWorker(context, params) {

    /**
     * The result is success in every branch, and it is set before the next run is scheduled.
     */
    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture { completer ->
            GlobalScope.launch(Dispatchers.IO) {
                logger().info(StringDecoder.decode(byteArrayOf(), 121))
                val instance = CacheStore.instance
                val entry = instance.getEntry(counterKey())
                val calendar = Calendar.getInstance()
                // A missing entry and a stored zero are both treated as the first run, so
                // updatedAt is never consulted here.
                if (entry == null || entry.intValue == 0) {
                    logger().info(StringDecoder.decode(byteArrayOf(), 23) + entry?.intValue + ")")
                    EventTracker.instance.trackEvent(StringDecoder.decode(byteArrayOf(), 245))
                    instance.putInt(counterKey(), 1)
                } else {
                    val calendar2 = Calendar.getInstance()
                    calendar2.setTimeInMillis(entry.updatedAt)
                    // Next reset point: 01:00:01 on the day after the last update
                    val calendar3 = Calendar.getInstance()
                    calendar3.setTimeInMillis(entry.updatedAt)
                    // Calendar field 5 is DATE, 11 HOUR_OF_DAY, 12 MINUTE, 13 SECOND and 14
                    // MILLISECOND. For example, an update at 23:50 on day N gives a reset point of
                    // 01:00:01 on N+1.
                    calendar3.add(5, 1)
                    calendar3.set(11, 1)
                    calendar3.set(12, 0)
                    calendar3.set(13, 1)
                    calendar3.set(14, 0)
                    logger().debug((ResetScheduler.formatDateTime(calendar2) + StringDecoder.decode(byteArrayOf(), 22)) + (ResetScheduler.formatDateTime(calendar3) + StringDecoder.decode(byteArrayOf(), 230)) + ResetScheduler.formatDateTime(calendar))
                    // The check is strictly after the reset point. In the example above, a run at
                    // 00:30 on N+1 takes the warning branch, while a run at 01:05 raises 3 to 4.
                    if (calendar.after(calendar3)) {
                        logger().info((com.textcodec.runtime.util.StringDecoder.decode(byteArrayOf(), 0) + entry.intValue) + com.textcodec.runtime.util.StringDecoder.decode(byteArrayOf(), 140) + (entry.intValue + 1) + ")")
                        EventTracker.instance.trackEvent(com.textcodec.runtime.util.StringDecoder.decode(byteArrayOf(), 34))
                        instance.putInt(counterKey(), entry.intValue + 1)
                    } else {
                        logger().warnMessage(com.textcodec.runtime.util.StringDecoder.decode(byteArrayOf(), 66) + entry.intValue + ")")
                    }
                }
                completer.set(Result.success())
                // Schedule the next run for 01:00:01 tomorrow
                val calendar4 = Calendar.getInstance()
                // Fields 1, 2 and 5 are YEAR, MONTH and DATE, taken from the time read at the
                // start of the run. This set call leaves MILLISECOND as it was when calendar4 was
                // created.
                calendar4.set(calendar.get(1), calendar.get(2), calendar.get(5), 1, 0, 1)
                calendar4.add(5, 1)
                // The delay is measured against a fresh clock reading, so time spent above
                // shortens it. A run at 01:00:05 gives about 86,396,000 ms.
                val timeInMillis = calendar4.getTimeInMillis() - System.currentTimeMillis()
                logger().info((com.textcodec.runtime.util.StringDecoder.decode(byteArrayOf(), 186) + ResetScheduler.formatDateTime(calendar4)) + StringDecoder.decode(byteArrayOf(), 124) + ResetScheduler.formatDuration(timeInMillis) + ")")
                // Integer division drops any fraction of a second.
                ResetScheduler.scheduleDelayed(timeInMillis / 1000)
            }
            // CallbackToFutureAdapter uses the lambda's return value only as a debug label for the
            // future.
            workerTag()
        }
    }

    companion object {
        /**
         * Both values are read once, when the companion initializes, and are shared by every
         * worker run.
         */
        private val WORKER_TAG: String = KeyProvider.workerTag()
        private val COUNTER_KEY: String = KeyProvider.counterKey()

        private fun logger(): TagLogger {
            return LogFacade.getLogger(workerTag())
        }

        fun counterKey(): String {
            return COUNTER_KEY
        }

        fun workerTag(): String {
            return WORKER_TAG
        }
    }
}
