/*
 * Records one sync point: the server time together with the wall clock and boot-relative clock
 * read at that moment. isValid accepts any positive server time and otherwise checks that the wall
 * clock was not changed since. elapsedSinceSync builds on isValid and prefers a value from
 * LeaseManager.
 */
package app.lease

import android.os.SystemClock
import app.ads.sdk.ui.log.log
import app.crypto.codec.StringStore
import app.text.crypto.config.helper.ConfigHelper
import com.util.text.codec.StringDecoder
import kotlin.math.abs

/**
 * 时间快照数据结构
 * 用于存储时间同步的初始点
 */
class TimeSnapshot {

    /**  服务器获取的时间 (单位 毫秒)**/
    var serverTime: Long = 0

    /**  同步时的系统时间 (单位 毫秒) **/
    var wallClock: Long = 0

    /** 同步时的开机时长 (单位 毫秒) **/
    var elapsedRealtime: Long = 0

    /**
     * 已有服务器时间时直接视为有效；
     * 否则检查系统时间与开机时长的流逝是否一致（相差小于 1 秒）
     */
    fun isValid(): Boolean {
        if (serverTime > 0) return true

        val wallClockLen = System.currentTimeMillis() - wallClock
        val realTimeLen = SystemClock.elapsedRealtime() - elapsedRealtime

        StringStore.instance.debug(StringDecoder.decode(byteArrayOf(), 47), "${ConfigHelper.decode(byteArrayOf(), 98)}${wallClockLen}${StringDecoder.decode(byteArrayOf(), 255)}${realTimeLen}")

        // For example, 60,500 ms of wall clock against 60,000 ms of realtime gives a difference of
        // 500 and passes, while moving the clock forward an hour fails.
        return abs(wallClockLen - realTimeLen) < 1000
    }

    /**
     * 自上次同步以来经过的时长（毫秒）
     * LeaseManager 中的值大于 serverTime 时以其为准，否则用 wallClock 推算
     */
    fun elapsedSinceSync(): Long {
        val remoteRemaining = LeaseManager.getInstance().getRemainingMillis()
        // With serverTime 2,000 and 5,000 from LeaseManager, this returns 3,000.
        if (remoteRemaining > serverTime) {
            return remoteRemaining - serverTime
        }
        // 兜底：用 wallClock
        return if (isValid()) (System.currentTimeMillis() - wallClock) else 0L
    }

    override fun toString(): String {
        return "${StringDecoder.decode(byteArrayOf(), 36)}${serverTime}${ConfigHelper.decode(byteArrayOf(), 200)}${wallClock}${ConfigHelper.decode(byteArrayOf(), 86)}${elapsedRealtime})"
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 43)
    }
}
