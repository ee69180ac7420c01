package app.calendar.view

import com.nlf.calendar.Solar
import java.util.Calendar

/**
 * One day cell of the month calendar: its date, whether it is today and in the shown month, its lunar names
 * (lunar-java's tables) and the scheme (mark text and colour) that the calendar's owner puts on it.
 */
class CalendarDay {
    private var year = 0
    private var month = 0
    private var day = 0
    private var currentMonth = false
    private var currentDay = false
    private var scheme: String? = null
    private var schemeColor = 0

    fun getYear(): Int = year
    fun setYear(year: Int) { this.year = year }
    fun getMonth(): Int = month
    fun setMonth(month: Int) { this.month = month }
    fun getDay(): Int = day
    fun setDay(day: Int) { this.day = day }
    fun isCurrentMonth(): Boolean = currentMonth
    fun setCurrentMonth(currentMonth: Boolean) { this.currentMonth = currentMonth }
    fun isCurrentDay(): Boolean = currentDay
    fun setCurrentDay(currentDay: Boolean) { this.currentDay = currentDay }
    fun getScheme(): String? = scheme
    fun setScheme(scheme: String?) { this.scheme = scheme }
    fun getSchemeColor(): Int = schemeColor
    fun setSchemeColor(schemeColor: Int) { this.schemeColor = schemeColor }
    fun hasScheme(): Boolean = !scheme.isNullOrEmpty()

    /** A marked day (one that carries a scheme). */
    fun isHighlighted(): Boolean = hasScheme()

    /** Day of the week, 0 for Sunday. */
    fun getWeek(): Int = Calendar.getInstance().run {
        clear()
        set(year, month - 1, day)
        get(Calendar.DAY_OF_WEEK) - 1
    }

    private val lunar get() = Solar.fromYmd(year, month, day).lunar

    /** The lunar day's name, or the lunar month's name on its first day. */
    fun getLunar(): String = lunar.run { if (day == 1) monthInChinese + "月" else dayInChinese }
    fun getLunarFestival(): String = lunar.festivals.firstOrNull() ?: ""
    fun getSolarFestival(): String = Solar.fromYmd(year, month, day).festivals.firstOrNull() ?: ""
    fun getSolarTerm(): String = lunar.jieQi ?: ""

    /** The same day in the lunar calendar, as a cell of its own. */
    fun getLinkedCalendar(): CalendarDay = CalendarDay().also {
        it.year = lunar.year
        it.month = lunar.month
        it.day = lunar.day
    }

    fun getTitleText(): String = lunar.run { yearInGanZhi + "年" + monthInChinese + "月" + dayInChinese }
    fun getSubtitleText(): String = getSolarTerm().ifEmpty { getSolarFestival().ifEmpty { getLunarFestival() } }
    fun getNoteText(): String = scheme ?: ""

    override fun equals(other: Any?): Boolean =
        other is CalendarDay && other.year == year && other.month == month && other.day == day

    override fun hashCode(): Int = toString().hashCode()

    /** yyyyMMdd: the key that scheme maps use. */
    override fun toString(): String = String.format("%04d%02d%02d", year, month, day)
}
