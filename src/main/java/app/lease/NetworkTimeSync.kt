/*
 * Obtains network time from a randomly chosen server URL by reading the HTTP Date response header,
 * and keeps the result as a TimeSnapshot. syncTime drives the whole path: fetchServerTime
 * connects, then a snapshot pairs the server time with the local wall clock and elapsed realtime.
 * saveSnapshot caches that snapshot in memory and persists it through LeaseStore. getSnapshot
 * serves the in-memory copy and loads from LeaseStore only when none is held.
 */
package app.lease

import android.os.SystemClock
import app.ads.sdk.ui.log.log
import app.crypto.codec.StringStore
import app.text.crypto.config.helper.ConfigHelper
import com.util.text.codec.StringDecoder
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

/**
 * 网络时间同步器
 * 从时间服务器地址列表中随机挑选一个地址获取网络时间，并保存同步结果。
 */
class NetworkTimeSync {

    private var snapshot: TimeSnapshot? = null
    private val serverUrls = arrayListOf<String>()

    /**
     * 随机挑选一个时间服务器地址，列表为空时返回 null
     */
    private fun pickRandomUrl(): String? {
        return serverUrls.randomOrNull()
    }

    /**
     * 连接随机挑选的地址，返回响应头中的时间（毫秒）
     */
    private fun fetchServerTime(): Long {
        val urlStr = pickRandomUrl()
        StringStore.instance.debug(ConfigHelper.decode(byteArrayOf(), 13), "${ConfigHelper.decode(byteArrayOf(), 153)}$urlStr")

        val url = URL(urlStr)
        val urlConnection: URLConnection = url.openConnection()
        if (urlConnection is HttpURLConnection) {
            urlConnection.requestMethod = StringDecoder.decode(byteArrayOf(), 242)
        }
        // Both limits are 3000 ms, so a stalled server fails the sync within a few seconds instead
        // of waiting indefinitely.
        urlConnection.readTimeout = 3000
        urlConnection.connectTimeout = 3000

        urlConnection.connect()
        // The Date header comes back as epoch milliseconds, or 0 when the server sends none, and a
        // 0 here is still saved as the snapshot.
        return urlConnection.date
    }


    private fun saveSnapshot(snap: TimeSnapshot?) {
        if (null == snap) return
        snapshot = snap
        LeaseStore.saveRecord(ConfigHelper.decode(byteArrayOf(), 113), snap)
    }

    fun getSnapshot(): TimeSnapshot? {
        if (snapshot == null) {
            // If the store yields null, the next call tries again.
            snapshot = LeaseStore.parseRecord(StringDecoder.decode(byteArrayOf(), 87))
        }
        return snapshot
    }

    /**
     * 同步网络时间 (挂起函数)
     *
     * @return 同步后的网络时间（毫秒），失败时返回 0
     */
    suspend fun syncTime(): Long {
        return try {
            val serverTime = fetchServerTime()
            val snap = TimeSnapshot().apply {
                this.serverTime = serverTime
                wallClock = System.currentTimeMillis()
                elapsedRealtime = SystemClock.elapsedRealtime()
            }
            saveSnapshot(snap)

            serverTime
        } catch (e: Exception) {
            e.printStackTrace()
            // 保留可能已缓存的上次 snapshot，不置空
            0L
        }
    }

    companion object {
        @JvmField
        val TAG = ConfigHelper.decode(byteArrayOf(), 47)
    }
}
