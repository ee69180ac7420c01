/*
 * Keeps a per-event usage count for the current day in the preference store. saveCount writes a
 * date-stamped value and getCount reads it back. A value saved on an earlier day reads as zero, so
 * counts reset each day without any cleanup.
 */
package app.analytics.events

import app.ads.sdk.ui.prefs.PreferenceStore.getString as getString4
import app.ads.sdk.ui.prefs.PreferenceStore.putString
import app.strings.TextDecoder
import com.text.codec.util.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DailyCounter private constructor() {

    companion object {
        const val MAX_DAILY_COUNT = 10
        val instance = DailyCounter()
        val TAG: String =
            StringDecoder.decode(byteArrayOf(),205)

    }

    private fun getTodayDate(): String {
        val dateFormat = SimpleDateFormat( TextDecoder.decode(byteArrayOf(),39), Locale.getDefault())
        return dateFormat.format(Date())
    }

    private fun getKey(eventName: String): String {
        return TextDecoder.decode(byteArrayOf(),73) + eventName
    }

    /**
     * This overwrites rather than increments: the caller passes the new total, stored with today's
     * date as "<today>_<used>". It always returns true.
     */
    fun saveCount(eventName: String, used: Int): Boolean {
        val key = getKey(eventName)
        val value = "${getTodayDate()}_$used"
        putString(key, value)
        return true
    }

    fun getCount(eventName: String): Int {
        val key = getKey(eventName)
        val stored = getString4(key, "")

        if (stored.isEmpty()) return 0

        val parts = stored.split( StringDecoder.decode(byteArrayOf(),169))
        // A stored value that splits into anything other than exactly two parts reads as 0.
        if (parts.size != 2) return 0

        val savedDate = parts[0]
        val count = parts[1]

        return if (savedDate == getTodayDate()) {
            // A count part that is not numeric also reads as 0.
            count.toIntOrNull() ?: 0
        } else {
            // 日期变化，自动从0开始
            0
        }
    }

    fun canRecord(eventName: String): Boolean {
        val count = getCount(eventName)
        return isUnderLimit(count)
    }

    fun isUnderLimit(count: Int): Boolean {
        // With MAX_DAILY_COUNT at 10, counts 0 through 9 pass and 10 or more fail.
        return count < MAX_DAILY_COUNT
    }

}
