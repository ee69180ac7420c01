// Stand-in for the calendarview library, which the registries here do not serve: only the members the code calls.
// The CalendarView of the calendarview library (com.haibin:calendarview, which no registry serves), whose other classes
// the app carries as its own (app.calendar.view): a month calendar that shows
// one month at a time in the month view class its owner gives (setMonthView), selects days, and marks the days of
// its scheme map. Only the members the app calls; the obfuscated names are the ones the app's code uses
// (ooOoOOo = scrollToCalendar, oOoOo000 = setRange).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

import app.calendar.view.BaseCalendarView;
import app.calendar.view.CalendarDay;
import app.calendar.view.MonthView;

public class CalendarView extends FrameLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(CalendarDay calendar);

        void onCalendarSelect(CalendarDay calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final CalendarViewDelegate delegate;
    private final MonthViewPager pager;
    private MonthView monthView;
    private OnMonthChangeListener monthChangeListener;
    private int minYearMonth = 190001;
    private int maxYearMonth = 210012;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new CalendarViewDelegate((int) (56 * context.getResources().getDisplayMetrics().density));
        pager = new MonthViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The class that draws the month: a MonthView with a (Context) constructor. */
    public void setMonthView(Class<?> cls) {
        try {
            monthView = (MonthView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("not a month view: " + cls, e);
        }
        monthView.pager = pager;
        ((BaseCalendarView) monthView).setup(delegate);
        pager.removeAllViews();
        pager.addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        CalendarDay today = delegate.getCurrentDay();
        monthView.setYearMonth(today.getYear(), today.getMonth());
    }

    /** setRange: the first and last day that can be selected. */
    public void oOoOo000(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minYearMonth = minYear * 100 + minMonth;
        maxYearMonth = maxYear * 100 + maxMonth;
    }

    /** scrollToCalendar: shows the day's month and selects the day. */
    public void ooOoOOo(int year, int month, int day) {
        CalendarDay selected = new CalendarDay();
        selected.setYear(year);
        selected.setMonth(month);
        selected.setDay(day);
        int yearMonth = year * 100 + month;
        if (yearMonth < minYearMonth || yearMonth > maxYearMonth) {
            if (delegate.calendarSelectListener != null) delegate.calendarSelectListener.onCalendarOutOfRange(selected);
            return;
        }
        boolean monthChanged = monthView == null || monthView.year != year || monthView.month != month;
        delegate.selectedCalendar = selected;
        if (monthView != null) {
            if (monthChanged) monthView.setYearMonth(year, month);
            monthView.setSelectedCalendar(selected);
            monthView.invalidate();
        }
        if (monthChanged && monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
        if (delegate.calendarSelectListener != null) delegate.calendarSelectListener.onCalendarSelect(selected, false);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        delegate.calendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** The marks to draw, keyed by the day's yyyyMMdd. */
    public void setSchemeDate(Map<String, CalendarDay> schemes) {
        delegate.schemes = schemes;
        if (monthView != null) {
            monthView.updateCells();
        }
    }

    public int getCurYear() {
        return delegate.getCurrentDay().getYear();
    }

    public int getCurMonth() {
        return delegate.getCurrentDay().getMonth();
    }

    public int getCurDay() {
        return delegate.getCurrentDay().getDay();
    }
}
