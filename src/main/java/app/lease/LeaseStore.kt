/*
 * Turns a TimeSnapshot into a single preference string of three numbers and rebuilds it, giving
 * null for any missing or malformed value. saveRecord writes serverTime, wallClock and
 * elapsedRealtime joined by "|" in that order. parseRecord splits the stored text on a decoded
 * separator, needs exactly three parts and parses each one as a Long. Each step writes debug
 * output through StringStore, and the object keeps no state beyond decoded constant strings.
 */
package app.lease

import app.ads.sdk.ui.log.debug
import app.ads.sdk.ui.prefs.PreferenceStore.getString as getString4
import app.ads.sdk.ui.prefs.PreferenceStore.putString
import app.crypto.codec.StringStore

/*
 * 时间记录存储工具类
 * 将记录的三个时间字段拼接后保存，读取时拆分解析
 */
object LeaseStore {

    /**
     * Decoded once, when the object is first used.
     */
    private val prefKey =
        app.text.crypto.StringDecoder.decode(
            byteArrayOf(),
            68,
        )

    @JvmField
    val recordTag =
        com.text.codec.core.StringDecoder.decode(
            byteArrayOf(),
            233,
        )

    @JvmField
    val splitTag = com.text.codec.core.StringDecoder.decode(byteArrayOf(), 9)

    @JvmField
    val saveTag =
        app.text.crypto.StringDecoder.decode(
            byteArrayOf(),
            118,
        )

    /**
     * Reads the string stored under key, with "" as the default, and returns null if it is empty,
     * does not split into exactly three parts, or has any part that toLongOrNull rejects.
     * Otherwise the parts fill serverTime, wallClock and elapsedRealtime in that order, matching
     * the order saveRecord writes. Values are not range-checked, so a 0 or negative serverTime
     * passes through and is later treated by LeaseManager as unsynced.
     */
    fun parseRecord(key: String): TimeSnapshot? {
        // 获取工具类
        val utils = StringStore


        // Debug output of the key comes before the read; none of the debug calls change the
        // result.
        utils.debug(
            app.text.crypto.StringDecoder.decode(
                byteArrayOf(),
                215,
            ),
            com.text.codec.core.StringDecoder.decode(
                byteArrayOf(),
                120,
            ) + key,
        )
        // 读取记录
        val record = getString4(key, "")
        // 输出调试信息
        utils.debug(
            app.text.crypto.StringDecoder.decode(
                byteArrayOf(),
                187,
            ),
            com.text.codec.core.StringDecoder.decode(
                byteArrayOf(),
                83,
            ) + record,
        )
        // 如果没有存储记录
        if (record.isEmpty()) {
            // 输出没有存储的信息
            utils.debug(
                app.text.crypto.StringDecoder.decode(
                    byteArrayOf(),
                    1,
                ),
                com.text.codec.core.StringDecoder.decode(
                    byteArrayOf(),
                    129,
                ),
            )
        } else {

            // 分割记录
            val splits =
                record.split(
                    com.text.codec.core.StringDecoder.decode(byteArrayOf(), 94)
                )

            // 如果分割后的长度不为 3
            if (splits.size != 3) {
                // 输出记录长度不匹配的信息
                utils.debug(
                    app.text.crypto.StringDecoder.decode(
                        byteArrayOf(),
                        122,
                    ),
                    app.text.crypto.StringDecoder.decode(
                        byteArrayOf(),
                        164,
                    ) + splits.size +
                            com.text.codec.core.StringDecoder.decode(
                                byteArrayOf(),
                                44,
                            ),
                )

            } else {

                // 获取服务器时间
                val serverTime = splits[0].toLongOrNull()
                // 获取系统时间
                val wallClock = splits[1].toLongOrNull()
                // 获取开机时间戳
                val dissociatedElapsedRealtime = splits[2].toLongOrNull()
                // 如果解析失败
                if (serverTime == null || wallClock == null || dissociatedElapsedRealtime == null
                ) {
                    // 输出解析失败的信息
                    utils.debug(
                        com.text.codec.core.StringDecoder.decode(
                            byteArrayOf(),
                            92,
                        ),
                        app.text.crypto.StringDecoder.decode(
                            byteArrayOf(),
                            92,
                        ),
                    )
                } else {
                    // 创建记录
                    val timeRecord =
                        TimeSnapshot().apply {
                            // 设置服务器时间
                            this.serverTime = serverTime
                            // 设置系统时间
                            this.wallClock = wallClock
                            // 设置开机时间戳
                            this.elapsedRealtime = dissociatedElapsedRealtime
                        }
                    // 输出成功读取的信息
                    utils.debug(
                        app.text.crypto.StringDecoder.decode(
                            byteArrayOf(),
                            20,
                        ),
                        com.text.codec.core.StringDecoder.decode(
                            byteArrayOf(),
                            14,
                        ) + timeRecord,
                    )
                    // 返回记录
                    return timeRecord
                }
            }
        }
        // 返回空
        return null
    }

    /**
     * Writes the record under key, replacing any earlier value, and returns true without checking
     * the result of the write.
     */
    fun saveRecord(
            key: String,
            record: TimeSnapshot,
    ): Boolean {
        // 获取工具类
        val utils = StringStore
        // 输出调试信息
        utils.debug(
            app.text.crypto.StringDecoder.decode(
                byteArrayOf(),
                31,
            ),
            app.text.crypto.StringDecoder.decode(
                byteArrayOf(),
                191,
            ) + key + app.text.crypto.StringDecoder.decode(
                byteArrayOf(),
                232,
            ) + record,
        )

        // The order is serverTime, wallClock, elapsedRealtime; for example, an unsynced record
        // with wallClock 1,800,000 made at uptime 5,000 is stored as "0|1800000|5000", and
        // negative values keep their minus sign.
        putString(
            key =
                key,
            value =record.serverTime.toString() +
                    "|" +
                    record.wallClock.toString() +
                    "|" +
                    record.elapsedRealtime.toString(),
        )

        // 返回成功
        return true
    }
}
