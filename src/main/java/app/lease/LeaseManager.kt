/*
 * Keeps one trial record and one session record as TimeSnapshot values, each cached in memory and
 * persisted through LeaseStore under decoded keys, and reports durations from them. New records
 * take the current wall clock, elapsedRealtime and a server time estimated from NetworkTimeSync's
 * snapshot, which is 0 when no valid snapshot exists. syncRecords later fills any serverTime that
 * is still 0 or less from a freshly synced network time minus the uptime since the record was
 * made, and saves it again; for example, network time 2,000,000 with 30,000 ms elapsed since
 * creation gives 1,970,000. The getters reload from storage when the cache is null or fails
 * isValid, and swap a stored but invalid record for a fresh one. startTrial and
 * ensureSessionRecord create a record only when none can be loaded.
 */
package app.lease

import android.os.SystemClock
import app.sync.worker.NetworkRetryWorker

/*
 * 试用与会话时间记录管理类
 * 负责记录的创建、读取与保存
 * 通过网络时间同步补全记录中的服务器时间
 */
class LeaseManager private constructor() {

    // 存储实例
    companion object {
        /**
         * Every call returns the same instance, built on first use by instanceLazy.
         */
        @JvmStatic
        fun getInstance(): LeaseManager {
            return instanceLazy.value
        }

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still construct only
         * one LeaseManager.
         */
        private val instanceLazy = lazy { LeaseManager() }

        @JvmField
        val defaultKey =
            com.text.codec.core.StringDecoder.decode(
                byteArrayOf(),
                208,
            )
    }

    // Trial record cache
    private var trialRecord: TimeSnapshot? = null

    // Session record cache
    private var sessionRecord: TimeSnapshot? = null

    /**
     * Only fills an empty cache: null input and an already cached record both return early, so an
     * existing trial record is never overwritten or saved again here.
     */
    private fun setTrialRecord(record: TimeSnapshot?) {
        if (record == null) return
        if (trialRecord != null) {
            return
        }
        // The cache is set before saving, so later getTrialRecord calls use this record without
        // reading storage again.
        trialRecord = record
        LeaseStore.saveRecord(app.text.crypto.StringDecoder.decode(byteArrayOf(), 162), record)
    }

    /**
     * Reuses the cached record while it is non-null and passes isValid; otherwise it replaces the
     * cache with whatever storage holds.
     */
    fun getSessionRecord(): TimeSnapshot? {
        // 如果记录为空或无效
        if (sessionRecord == null || !sessionRecord!!.isValid()) {

            // storage is LeaseStore itself, an object, so no state is created here.
            val storage = LeaseStore
            // 读取会话记录
            sessionRecord =
                storage.parseRecord(
                    com.text.codec.core.StringDecoder.decode(
                        byteArrayOf(),
                        236,
                    )
                )

            // A local copy lets the compiler smart-cast the var for the checks below.
            val recordSession = sessionRecord
            // When storage holds nothing, parseRecord gives null and null is returned; no session
            // record is made here, which is left to ensureSessionRecord.
            if (recordSession != null) {
                // 检查记录有效性
                if (!recordSession.isValid()) {
                    // 创建一个新的会话记录
                    sessionRecord = createRecord()
                    // 保存会话记录
                    storage.saveRecord(
                        com.text.codec.core.StringDecoder.decode(
                            byteArrayOf(),
                            34,
                        ),
                        sessionRecord!!,
                    )
                }
            }
        }
        // May be null, a valid cached or loaded record, or a just-created replacement for an
        // invalid stored one.
        return sessionRecord
    }

    /**
     * Mirrors setTrialRecord: ignores null and never replaces a record that is already cached.
     */
    private fun setSessionRecord(record: TimeSnapshot?) {
        if (record == null) return
        if (sessionRecord != null) {
            return
        }
        sessionRecord = record
        // The record is saved only after the cache has been filled.
        LeaseStore.saveRecord(
            com.text.codec.core.StringDecoder.decode(
                byteArrayOf(),
                104,
            ),
            record,
        )
    }

    // Get trial duration
    fun getTrialDuration(): Long {
        // 获取试用记录
        val record = getTrialRecord()
        // Returns 0 when no trial record exists, so callers cannot tell "not started" apart from
        // zero elapsed time.
        return record?.elapsedSinceSync() ?: 0
    }

    // Get session duration
    fun getSessionDuration(): Long {
        // 获取会话记录
        val record = getSessionRecord()
        // Returns 0 when no session record can be loaded.
        return record?.elapsedSinceSync() ?: 0
    }

    // Create a new record
    fun createRecord(): TimeSnapshot {
        // 创建一个新的记录
        val record = TimeSnapshot()
        // 设置服务器时间
        record.serverTime = getRemainingMillis()
        // 设置系统时间
        record.wallClock = System.currentTimeMillis()
        // 设置开机时间戳
        record.elapsedRealtime = android.os.SystemClock.elapsedRealtime()
        // 返回记录
        return record
    }

    // Start trial
    fun startTrial(): Boolean {
        // getTrialRecord first tries the cache and then storage; a new record is created only when
        // both give nothing.
        if (getTrialRecord() == null) {
            // 创建试用记录并保存
            setTrialRecord(createRecord())
        }

        // 调度网络时间同步任务
        NetworkRetryWorker.schedule(0)

        // Returns true in every case, including when a trial record already existed.
        return true

    }



    // Get trial record, reloading it from storage if missing or invalid
    fun getTrialRecord(): TimeSnapshot? {
        // 如果记录为空或无效
        if (trialRecord == null || !trialRecord!!.isValid()) {
            // 读取试用记录
            val storage = LeaseStore
            // Replaces the cache with the stored record, or with null when storage has none or it
            // cannot be parsed.
            trialRecord =
                storage.parseRecord(
                    com.text.codec.core.StringDecoder.decode(
                        byteArrayOf(),
                        139,
                    )
                )
            // 如果记录存在
            if (trialRecord != null) {
                // 检查记录有效性
                if (!trialRecord!!.isValid()) {
                    // 创建一个新的试用记录
                    trialRecord = createRecord()
                    // 保存试用记录
                    storage.saveRecord(
                        app.text.crypto.StringDecoder.decode(
                            byteArrayOf(),
                            109,
                        ),
                        trialRecord!!,
                    )
                }
            }
        }
        // Null only when nothing usable is stored; a stored but invalid record comes back as a
        // fresh, saved one.
        return trialRecord
    }

    // Sync network time and fill in missing server times of the records
    suspend fun syncRecords(): Long {
        // 获取网络时间
        val networkTime = helper.syncTime()
        // 如果网络时间有效
        if (networkTime > 0) {
            // 获取有效会话记录
            val validSessionRecord = getSessionRecord()
            // 如果记录存在
            if (validSessionRecord != null) {
                // 如果尚未设置服务器时间
                if (validSessionRecord.serverTime <= 0) {
                    // 网络时间 - 记录创建后经过的开机时长
                    validSessionRecord.serverTime =
                        networkTime - (SystemClock.elapsedRealtime() - validSessionRecord.elapsedRealtime)

                    // 保存会话记录
                    LeaseStore.saveRecord(
                        app.text.crypto.StringDecoder.decode(
                            byteArrayOf(),
                            87,
                        ),
                        validSessionRecord,
                    )
                }
            }
            // 获取有效试用记录
            val validTrialRecord = getTrialRecord()
            // 如果记录存在
            if (validTrialRecord != null) {
                // 如果尚未设置服务器时间
                if (validTrialRecord.serverTime <= 0) {
                    // 网络时间 - 记录创建后经过的开机时长
                    validTrialRecord.serverTime =
                        networkTime - (SystemClock.elapsedRealtime() - validTrialRecord.elapsedRealtime)
                    // 保存试用记录
                    LeaseStore.saveRecord(
                        app.text.crypto.StringDecoder.decode(
                            byteArrayOf(),
                            149,
                        ),
                        validTrialRecord,
                    )
                }
            }
        }

        // 返回网络时间
        return networkTime
    }

    // Estimate the current server time from the sync snapshot
    fun getRemainingMillis(): Long {
        // The snapshot comes from the lazily created NetworkTimeSync helper.
        val syn = helper.getSnapshot()
        // Adds the uptime passed since the snapshot to its server time; for example, a snapshot
        // serverTime of 1,000,000 taken at elapsedRealtime 5,000, read at elapsedRealtime 8,000,
        // gives 1,003,000.
        val remaining =
            if (syn != null && syn.isValid()) {
                // 快照的服务器时间加上之后经过的开机时长
                SystemClock.elapsedRealtime() + syn.serverTime - syn.elapsedRealtime
            } else {
                // 返回 0
                0L
            }
        // A 0 here leaves a new record's serverTime unset, which syncRecords treats as "not yet
        // synced".
        return remaining
    }


    /**
     * Makes sure a session record exists, loading it from storage first and creating and saving
     * one only when none is stored.
     */
    fun ensureSessionRecord() {
        // The local name shadows the sessionRecord field; it holds the loaded or cached record.
        val sessionRecord = getSessionRecord()
        if (sessionRecord == null) {
            // setSessionRecord saves the record because the cache is null at this point.
            setSessionRecord(createRecord())
        }
    }

    /**
     * NetworkTimeSync is built on first access through helper, so it is created only by a sync or
     * a server-time estimate.
     */
    private val helperLazy = lazy { NetworkTimeSync() }

    /**
     * 网络时间同步助手实例
     */
    private val helper: NetworkTimeSync
        get() = helperLazy.value
}
