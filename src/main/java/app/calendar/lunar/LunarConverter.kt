package app.calendar.lunar

import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Date

/** Converts a Gregorian date to the Chinese lunar calendar; the calendar tables are lunar-java's. */
class LunarConverter(private val year: Int, private val month: Int, private val day: Int) {

    /** The lunar date of this Gregorian date. */
    fun toLunar(): LunarDate = LunarDate(Solar.fromYmd(year, month, day).lunar)

    companion object {
        @JvmStatic
        fun fromDate(date: Date): LunarDate = LunarDate(Lunar.fromDate(date))
    }
}

/** A lunar date, in numbers and in its Chinese names. */
class LunarDate(private val lunar: Lunar) {
    fun year(): Int = lunar.year

    fun month(): Int = lunar.month

    fun day(): Int = lunar.day

    /** The year's stem-branch name. */
    fun yearText(): String = lunar.yearInGanZhi

    fun monthName(): String = lunar.monthInChinese

    fun dayName(): String = lunar.dayInChinese

    fun monthShort(): String = lunar.monthInChinese + "月"

    fun dayShort(): String = lunar.dayInChinese
}
