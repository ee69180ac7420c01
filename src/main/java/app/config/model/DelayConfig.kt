/*
 * Delay settings read from JSON through Gson field names and converted to numbers: rank ranges
 * become a map from a start/end pair to a delay, and the query interval falls back to 30 when it
 * is absent or unparsable.
 */
package app.config.model

import com.google.gson.annotations.SerializedName
import com.strings.codec.core.StringDecoder

class DelayConfig {
    @SerializedName("enable")
    var enabled: String? = null

    @SerializedName("delayRank")
    var delayRanks: List<RankDelay>? = null

    @SerializedName("queryInvTime")
    var queryInvTime: String? = null

    @SerializedName("ruleOutList")
    var ruleOutList: List<String>? = null

    // Maps each "start<sep>end" rank range to its delay; malformed entries are skipped
    fun toDelayMap(): HashMap<Pair<Long, Long>, Long> {
        val result = HashMap<Pair<Long, Long>, Long>()
        delayRanks?.forEach { rankDelay ->
            val range = rankDelay.rank.split(StringDecoder.decode(byteArrayOf(28), 150))
            // Only entries that split into exactly two parts are kept; a rank with three parts is
            // dropped.
            if (range.isEmpty() || range.size != 2) return@forEach

            // Unparsable bounds or delays become 0 rather than skipping the entry, so start "x"
            // with end "5" gives key (0, 5); a repeated range keeps the last delay.
            result[Pair(range[0].toLongOrNull() ?: 0L, range[1].toLongOrNull() ?: 0L)] =
                rankDelay.delay.toLongOrNull() ?: 0L
        }
        return result
    }

    fun getQueryInvTimeValue(): Long {
        return queryInvTime?.toLongOrNull() ?: 30
    }
}
