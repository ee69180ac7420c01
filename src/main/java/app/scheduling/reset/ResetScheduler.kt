package app.scheduling.reset

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.crypto.codec.AppContextHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Schedules the daily reset worker (FeeInfo) and formats the times it logs. */
object ResetScheduler {

    /** Puts the next run of the reset worker [seconds] from now, in place of one already waiting. */
    fun scheduleDelayed(seconds: Long) {
        val request = OneTimeWorkRequest.Builder(FeeInfo::class.java)
            .setInitialDelay(seconds.coerceAtLeast(0), TimeUnit.SECONDS)
            .addTag(FeeInfo.workerTag())
            .build()
        WorkManager.getInstance(AppContextHolder.context)
            .enqueueUniqueWork(FeeInfo.workerTag(), ExistingWorkPolicy.REPLACE, request)
    }

    fun formatDateTime(calendar: Calendar): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(calendar.time)

    /** A span of milliseconds as hours:minutes:seconds. */
    fun formatDuration(millis: Long): String {
        val seconds = millis.coerceAtLeast(0) / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
