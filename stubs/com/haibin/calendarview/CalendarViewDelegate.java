// Stand-in for the calendarview library, which the registries here do not serve: only the members the code calls.
// The CalendarViewDelegate of the calendarview library (com.haibin:calendarview, which no registry serves), whose other classes
// the app carries as its own (app.calendar.view): the settings and the
// listeners that a CalendarView shares with its month views. Only the members the app's month views use.
package com.haibin.calendarview;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.calendar.view.CalendarDay;

public final class CalendarViewDelegate {
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(CalendarDay day);
    }

    public interface OnClickCalendarPaddingListener {
        void onClickCalendarPadding(float x, float y, boolean isMonthView, CalendarDay day, Object scheme);
    }

    public CalendarDay selectedCalendar;
    public OnCalendarInterceptListener calendarInterceptListener;
    public OnClickCalendarPaddingListener clickCalendarPaddingListener;
    public CalendarView.OnCalendarSelectListener calendarSelectListener;
    public Map<String, CalendarDay> schemes = new HashMap<>();
    private final CalendarDay currentDay = new CalendarDay();
    private final int itemHeight;

    CalendarViewDelegate(int itemHeight) {
        this.itemHeight = itemHeight;
        Calendar now = Calendar.getInstance();
        currentDay.setYear(now.get(Calendar.YEAR));
        currentDay.setMonth(now.get(Calendar.MONTH) + 1);
        currentDay.setDay(now.get(Calendar.DAY_OF_MONTH));
        currentDay.setCurrentDay(true);
        currentDay.setCurrentMonth(true);
    }

    /** 0: always six rows. */
    public int getMonthViewShowMode() {
        return 0;
    }

    /** The week starts on Sunday. */
    public int getWeekStart() {
        return Calendar.SUNDAY;
    }

    public int getCalendarPaddingLeft() {
        return 0;
    }

    public int getCalendarPaddingRight() {
        return 0;
    }

    public int getCalendarItemHeight() {
        return itemHeight;
    }

    public CalendarDay getCurrentDay() {
        return currentDay;
    }
}
