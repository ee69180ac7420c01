/*
 * Holds a Gregorian date as four plain integers, with month running 1 to 12 and weekday 0 to 6
 * starting at Sunday, and builds one from a java.util.Calendar through the Factory companion.
 */
package app.almanac.model

import app.text.crypto.StringDecoder
import com.core.text.codec.TextDecoder
import java.util.Calendar

/**
 * 公历日期信息
 */
class CalendarDate(
    val year: Int,
    val month: Int,
    val day: Int,
    val weekday: Int
) {
    
    companion object Factory {
        /**
         * With no argument it reads the current moment in the default time zone; for example,
         * DAY_OF_WEEK 7, Saturday, becomes weekday 6.
         */
        fun fromCalendar(cal: Calendar = Calendar.getInstance()): CalendarDate {
            return CalendarDate(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1, // Calendar月份從0開始
                cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.DAY_OF_WEEK) - 1 // 轉換為0-6,0=日
            )
        }
    }
    
    override fun toString() = "${StringDecoder.decode(byteArrayOf(), 130)}$year${StringDecoder.decode(byteArrayOf(), 29)}$month${TextDecoder.decode(byteArrayOf(), 18)}$day${StringDecoder.decode(byteArrayOf(), 15)}$weekday)"

    /**
     * weekday takes part in equality, so two objects with the same year, month and day but a
     * different weekday are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarDate) return false
        if (year != other.year) return false
        if (month != other.month) return false
        if (day != other.day) return false
        return weekday == other.weekday
    }
    override fun hashCode(): Int {
        var hash = year.hashCode()
        hash = 31 * hash + month.hashCode()
        hash = 31 * hash + day.hashCode()
        hash = 31 * hash + weekday.hashCode()
        return hash
    }
}
