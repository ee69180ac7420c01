/*
 * Builds Calendar values from one-based year, month and day and derives epoch milliseconds and
 * week-of-year from them, both through makeCalendar; getWeekLabel maps an index to a decoded
 * label.
 */
package app.calendar

import app.strings.StringCipher
import com.stringguard.core.runtime.StringDecoder
import java.util.Calendar

object CalendarUtil {

    fun makeCalendar(year: Int, month: Int, day: Int): Calendar {
        val c = Calendar.getInstance()
        // Calendar months are zero-based, so month 3 becomes 2; the time of day keeps the current
        // moment's values.
        c.set(year, month - 1, day)
        return c
    }

    /**
     * Any index outside 0 to 6 falls to the else label.
     */
    fun getWeekLabel(w: Int): String = when (w) {
        0 -> StringCipher.decode(byteArrayOf(), 147)
        1 -> StringDecoder.decode(byteArrayOf(), 33)
        2 -> StringDecoder.decode(byteArrayOf(), 135)
        3 -> StringCipher.decode(byteArrayOf(), 254)
        4 -> StringDecoder.decode(byteArrayOf(), 97)
        5 -> StringDecoder.decode(byteArrayOf(), 71)
        6 -> StringCipher.decode(byteArrayOf(), 11)
        else -> StringCipher.decode(byteArrayOf(), 106)
    }
    fun toMillis(year: Int, month: Int, day: Int): Long {
        return makeCalendar(year, month, day).timeInMillis
    }

    fun weekOfYear(year: Int, month: Int, day: Int): Int {
        val c = makeCalendar(year, month, day)
        return c.get(Calendar.WEEK_OF_YEAR)
    }
}
