package app.work.scheduler

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.crypto.codec.AppContextHolder
import app.crypto.codec.JsonUtils
import app.ads.sdk.ui.log.PrefixedLogger
import app.ads.sdk.ui.log.logMessage
import app.ads.sdk.ui.prefs.DelegatingPreferenceStore
import app.core.strings.codec.impl.StringDecoder
import com.google.gson.Gson
import com.shared.text.codec.ByteTextDecoder
import java.util.concurrent.TimeUnit

/**
 * WorkManager 调度器封装，
 * 并通过 PreferenceStore 记录任务执行状态。
 */
object WorkScheduler {

    @JvmField
    val PREFS_NAME = StringDecoder.decode(
        byteArrayOf(),
        179
    )
    private val PREFS_KEY = ByteTextDecoder.decode(
        byteArrayOf(),
        108
    )

    private val gsonLazy = lazy { Gson() }
    private val gson: Gson get() = gsonLazy.value

    /**
     * 以唯一工作名称入队，防止重复调度。
     */
    fun enqueue(
        workerClass: Class<out RetryWorker>,
        delayMs: Long = 0L,
        policy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE,
        configConstraints: ((Constraints.Builder) -> Unit)? = null,
    ) {
        val constraints = Constraints.Builder().apply {
            configConstraints?.invoke(this)
        }.build()

        val uniqueName = workerClass.name
        PrefixedLogger.getInstance().scope(
            StringDecoder.decode(
                byteArrayOf(),
                58
            )
        ).logMessage(
            StringDecoder.decode(
                byteArrayOf(),
                113
            ),
            StringDecoder.decode(
                byteArrayOf(),
                114
            ) + uniqueName + ByteTextDecoder.decode(
                byteArrayOf(),
                100
            ) + delayMs,
        )
        val request = OneTimeWorkRequest.Builder(workerClass)
            .setConstraints(constraints)
            .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
            .setInputData(
                Data.Builder()
                    .putString(
                        ByteTextDecoder.decode(
                            byteArrayOf(),
                            251
                        ),
                        uniqueName,
                    )
                    .build()
            )
            .build()
        WorkManager.getInstance(AppContextHolder.context)
            .enqueueUniqueWork(uniqueName, policy, request)
    }

    /**
     * 通过 PreferenceStore 获取上次执行记录。
     */
    fun getRecord(workerClass: Class<out RetryWorker>): RetryPolicy? {
        return try {
            val store = DelegatingPreferenceStore.getInstance()
            val json = store.getString(workerClass.name, "")
            JsonUtils.fromJson5<RetryPolicy>(json, RetryPolicy::class.java)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * 存储执行记录到 PreferenceStore。
     */
    fun saveRecord(workerClass: Class<out RetryWorker>, success: Boolean) {
        val record = RetryPolicy(
            timestamp = System.currentTimeMillis(),
            success = success,
        )
        val store = DelegatingPreferenceStore.getInstance()
        store.putSerializable(workerClass.name, record)
    }

    /**
     * 按指定键从 PreferenceStore 读取执行记录。
     */
    fun readRecord(key: String): RetryPolicy? {
        return try {
            DelegatingPreferenceStore.getInstance().getString(key, "")
                .let { JsonUtils.fromJson5<RetryPolicy>(it, RetryPolicy::class.java) }
        } catch (_: Exception) {
            null
        }
    }

    fun cancel(workerClass: Class<out RetryWorker>) {
        val uniqueName = workerClass.name
        PrefixedLogger.getInstance().scope(
            ByteTextDecoder.decode(
                byteArrayOf(),
                201
            )
        ).logMessage(
            ByteTextDecoder.decode(
                byteArrayOf(),
                194
            ),
            ByteTextDecoder.decode(
                byteArrayOf(),
                102
            ) + uniqueName,
        )
        WorkManager.getInstance(AppContextHolder.context)
            .cancelUniqueWork(uniqueName)
    }
}
