/*
 * A ConstraintLayout-based calendar panel that inflates a bound layout, wires three buttons and
 * the calendar widget's listeners, and keeps the shared CalendarLiveData singleton in step with
 * what the user picks. Selections flow from the widget's select listener into calendarList and
 * then onCalendarSelected. That method publishes a TrackEvent to status, writes currentCalendar
 * only when a field differs, and calls refreshToday to redraw the month title and the back button.
 * Month navigation reads currentCalendar, computes a target year, month and day, and hands them to
 * calendarView.ooOoOOo.
 */
package com.selradex.chartui.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.base.text.codec.impl.TextDecoder
import app.calendar.viewmodel.CalendarLiveData
import app.almanac.model.CalendarDate
import app.calendar.CalendarUtil
import app.stats.event.TrackEvent
import app.calendar.databinding.impl.CalendarLayoutBinding
import app.calendar.day.view.CalendarDayView
import app.util5.LogFacade
import app.ui.view.ext.hide
import app.ui.view.ext.show2
import app.calendar.view.CalendarDay
import com.guard.text.core.StringDecoder
import com.haibin.calendarview.CalendarView
import com.ljs.qsztq.R

/**
 * JvmOverloads generates the (Context), (Context, AttributeSet) and three-argument constructors,
 * so the view can be created from code or inflated from XML.
 */
class CSCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Assigned only in initView. Because init calls initView first, every later method can read
     * it, but any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: CalendarLayoutBinding
    /**
     * Returns a new CalendarDay on each call. initSchemes calls it twice per entry: one instance
     * is used only for its toString as the map key, and a separate instance with its own text
     * becomes the value.
     */
    fun createScheme(year: Int, month: Int, day: Int, color: Int, text: String): CalendarDay {
        val calendarDay = CalendarDay()
        calendarDay.setYear(year)
        calendarDay.setMonth(month)
        calendarDay.setDay(day)
        calendarDay.setSchemeColor(color)
        calendarDay.setScheme(text)
        return calendarDay
    }

    /**
     * The order matters: updateSelectedDate reads mBinding, which exists only after initView has
     * inflated the layout.
     */
    init {
        initView()
        updateSelectedDate()
    }

    /**
     * Does nothing while currentCalendar holds null. For months 1 to 9 a decoded separator goes
     * between year and month; otherwise they are joined directly, so year 2021 and month 11 give
     * the title 202111.
     */
    fun updateSelectedDate() {
        CalendarLiveData.instance.currentCalendar.value?.let { calendar ->
            if (calendar.month < 10) {
                mBinding.monthTitle.text = "${calendar.year}${StringDecoder.decode(byteArrayOf(),58)}${calendar.month}"
            } else {
                mBinding.monthTitle.text = "${calendar.year}${calendar.month}"
            }
            // Passes the shared date to the same widget call that selectToday and changeMonth use.
            mBinding.calendarView.ooOoOOo(
                calendar.year,
                calendar.month,
                calendar.day
            )
        }
    }

    /**
     * Runs when backButton is clicked and passes the widget's own curYear, curMonth and curDay
     * straight to ooOoOOo.
     */
    fun selectToday() {
        val currentYear = mBinding.calendarView.curYear
        val currentMonth = mBinding.calendarView.curMonth
        val currentDay = mBinding.calendarView.curDay
        mBinding.calendarView.ooOoOOo(
            currentYear,
            currentMonth,
            currentDay
        )
    }
    /**
     * Builds the marked-day map in one pass and hands it to the widget once, at the end of
     * initView. Days use either the normal or the highlight color loaded from resources.
     */
    fun initSchemes() {
        val year = mBinding.calendarView.curYear
        val month = mBinding.calendarView.curMonth

        val scheme = HashMap<String, CalendarDay>()

        val normal = resources.getColor(R.color.z1r)
        val highlight = resources.getColor(R.color.yjh)

        // The range holds a single value, so the body runs once with y = 2021 and only that year's
        // days are marked.
        for (y in 2021..2021) {
            // 1月：1-3天
            for (d in 1..3) scheme[createScheme(y, 1, d, normal, StringDecoder.decode(byteArrayOf(),134)).toString()] =
                createScheme(y, 1, d, normal, TextDecoder.decode(byteArrayOf(),32))

            // 2月：7,20 高亮；11-17 普通
            scheme[createScheme(y, 2, 7, highlight, StringDecoder.decode(byteArrayOf(),207)).toString()] =
                createScheme(y, 2, 7, highlight, StringDecoder.decode(byteArrayOf(),242))
            scheme[createScheme(y, 2, 20, highlight, StringDecoder.decode(byteArrayOf(),119)).toString()] =
                createScheme(y, 2, 20, highlight, StringDecoder.decode(byteArrayOf(),58))
            for (d in 11..17) scheme[createScheme(y, 2, d, normal, StringDecoder.decode(byteArrayOf(),37)).toString()] =
                createScheme(y, 2, d, normal, TextDecoder.decode(byteArrayOf(),195))

            // 4月：3-5 普通；25 高亮
            for (d in 3..5) scheme[createScheme(y, 4, d, normal, TextDecoder.decode(byteArrayOf(),221)).toString()] =
                createScheme(y, 4, d, normal, TextDecoder.decode(byteArrayOf(),3))
            scheme[createScheme(y, 4, 25, highlight, StringDecoder.decode(byteArrayOf(),1)).toString()] =
                createScheme(y, 4, 25, highlight, TextDecoder.decode(byteArrayOf(),136))

            // 5月：8 高亮；1-5 普通
            scheme[createScheme(y, 5, 8, highlight, StringDecoder.decode(byteArrayOf(),109)).toString()] =
                createScheme(y, 5, 8, highlight, StringDecoder.decode(byteArrayOf(),206))
            for (d in 1..5) scheme[createScheme(y, 5, d, normal, StringDecoder.decode(byteArrayOf(),220)).toString()] =
                createScheme(y, 5, d, normal, TextDecoder.decode(byteArrayOf(),35))

            // 6月：12-14 普通
            for (d in 12..14) scheme[createScheme(y, 6, d, normal, StringDecoder.decode(byteArrayOf(),115)).toString()] =
                createScheme(y, 6, d, normal, StringDecoder.decode(byteArrayOf(),138))

            // 9月：18 高亮；19-21 普通；26 高亮
            scheme[createScheme(y, 9, 18, highlight, TextDecoder.decode(byteArrayOf(),96)).toString()] =
                createScheme(y, 9, 18, highlight, StringDecoder.decode(byteArrayOf(),150))
            for (d in 19..21) scheme[createScheme(y, 9, d, normal, StringDecoder.decode(byteArrayOf(),199)).toString()] =
                createScheme(y, 9, d, normal, TextDecoder.decode(byteArrayOf(),75))
            scheme[createScheme(y, 9, 26, highlight, TextDecoder.decode(byteArrayOf(),62)).toString()] =
                createScheme(y, 9, 26, highlight, StringDecoder.decode(byteArrayOf(),178))

            // 10月：9 高亮；1-7 普通
            scheme[createScheme(y, 10, 9, highlight, StringDecoder.decode(byteArrayOf(),42)).toString()] =
                createScheme(y, 10, 9, highlight, StringDecoder.decode(byteArrayOf(),255))
            for (d in 1..7) scheme[createScheme(y, 10, d, normal, StringDecoder.decode(byteArrayOf(),245)).toString()] =
                createScheme(y, 10, d, normal, TextDecoder.decode(byteArrayOf(),79))
        }

        // The widget receives the whole map in one call; days that are not in it get no scheme.
        mBinding.calendarView.setSchemeDate(scheme)

    }


    /**
     * Throws NullPointerException if currentCalendar holds null. Months wrap across year ends:
     * going back from month 1 of 2021 gives month 12 of 2020, and going forward from month 12 of
     * 2021 gives month 1 of 2022.
     */
    fun changeMonth(isNext: Boolean) {
        val date = CalendarLiveData.instance.currentCalendar.value!!
        var month = date.month
        var year = date.year
        if (!isNext) {
            // 上一个月
            if (month == 1) {
                month = 12
                year -= 1
            } else {
                month -= 1
            }
        } else {
            // 下一个月
            if (month == 12) {
                month = 1
                year += 1
            } else {
                month += 1
            }
        }

        val currentYear = mBinding.calendarView.curYear
        val currentMonth = mBinding.calendarView.curMonth
        val currentDay = mBinding.calendarView.curDay

        // The day is the widget's current day only when the target is the widget's current month;
        // otherwise it is 1. For example, if the current date is 2021-05-08, stepping forward from
        // April targets day 8, while stepping to June targets day 1.
        mBinding.calendarView.ooOoOOo(
            year,
            month,
            if ((month == currentMonth && year == currentYear)) currentDay else 1
        )

    }

    /**
     * Compares the clicked view by reference with the three bound buttons; clicks from any other
     * view are ignored.
     */
    override fun onClick(v: View?) {
        if (v == mBinding.prevMonthButton) {
            changeMonth(false)
        } else if (v == mBinding.nextMonthButton) {
            changeMonth(true)
        } else if (v == mBinding.backButton) {
            selectToday()
        }
    }


    /**
     * attachToRoot is true, so the inflated layout becomes a child of this view. Listeners are
     * registered before initSchemes runs.
     */
    fun initView() {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.e_s,
            this,
            true
        )

        mBinding.calendarView.setMonthView(CalendarDayView::class.java)

        mBinding.prevMonthButton.setOnClickListener(this)
        mBinding.nextMonthButton.setOnClickListener(this)
        mBinding.backButton.setOnClickListener(this)

        mBinding.calendarView.oOoOo000(1900, 1, 1, 2100, 12, 31)

        mBinding.calendarView.setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            // Out-of-range callbacks change no state.
            override fun onCalendarOutOfRange(calendar: CalendarDay?) {

            }

            // calendarList is written only when both calendar and its linked calendar are
            // non-null. onCalendarSelected is then called in every case and returns early on null.
            override fun onCalendarSelect(calendar: CalendarDay?, isClick: Boolean) {

                calendar?.getLinkedCalendar()?.let {
                    CalendarLiveData.instance.calendarList.value = CalendarDate(
                        it.getYear(),
                        it.getMonth(),
                        it.getDay(),
                        it.getWeek()
                    )
                }
                onCalendarSelected(calendar)
            }
        })

        mBinding.calendarView.setOnMonthChangeListener { year, month ->
            onMonthChanged(year, month)
        }

        initSchemes()
    }


    /**
     * Does nothing while currentCalendar holds null. The back button is hidden only when year,
     * month and day all equal the widget's current date, and it is shown otherwise. The title
     * follows the same month-below-10 rule as updateSelectedDate but uses a TextDecoder separator.
     */
    fun refreshToday() {
        CalendarLiveData.instance.currentCalendar.value?.let { calendar ->
            // 选中的是今天时隐藏回到今天按钮
            val year = calendar.year
            val month = calendar.month
            val day = calendar.day
            val currentYear = mBinding.calendarView.curYear
            val currentMonth = mBinding.calendarView.curMonth
            val currentDay = mBinding.calendarView.curDay
            if (year == currentYear && month == currentMonth && day == currentDay) {
                mBinding.backButton.hide()
            } else {
                mBinding.backButton.show2()
            }
            if (calendar.month < 10) {
                mBinding.monthTitle.text = "${calendar.year}${TextDecoder.decode(byteArrayOf(),89)}${calendar.month}"
            } else {
                mBinding.monthTitle.text = "${calendar.year}${calendar.month}"
            }
        }
    }

    /**
     * Writes a trace line built from the subtitle, title and note texts, then posts a TrackEvent
     * carrying the date, those texts and the millis from CalendarUtil.toMillis.
     */
    fun  onCalendarSelected(calendar: CalendarDay?) {
        if (calendar == null) return
        val year=calendar.getYear()
        val month=calendar.getMonth()
        val day=calendar.getDay()
        val dayOfWeek=calendar.getWeek()
       val str= StringDecoder.decode(byteArrayOf(),28)
        LogFacade.traceMessage(
            str,
            StringDecoder.decode(
                byteArrayOf(),
                162
            ) + calendar.getSubtitleText() + TextDecoder.decode(byteArrayOf(),26) + calendar.getTitleText() + StringDecoder.decode(byteArrayOf(),56) + calendar.getNoteText()
        )
        // status gets a new event on every selection, even when the date is unchanged.
        CalendarLiveData.instance.status.value = TrackEvent(
            year, month, day, dayOfWeek,
            calendar.getTitleText(), calendar.getSubtitleText(), calendar.getNoteText(),
            CalendarUtil.toMillis(year, month, day)
        )
        // Setting a LiveData value notifies every observer, so currentCalendar is reassigned only
        // when it is null or its year, month, day or weekday differs. Reselecting the same day
        // therefore leaves it untouched.
        val currentCalendar = CalendarLiveData.instance.currentCalendar.value
        if (currentCalendar == null
            || currentCalendar.year != year
            || currentCalendar.month != month
            || currentCalendar.day != day
            || currentCalendar.weekday != dayOfWeek
        ) {
            CalendarLiveData.instance.currentCalendar.value =
                CalendarDate(year, month, day, dayOfWeek)
        }

        // Called whether or not currentCalendar changed, so the title and back button always
        // reflect the latest selection.
        refreshToday()
    }

    fun  onMonthChanged(year: Int, month: Int) {
    }


}
