package app.calendar.view;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Month-grid arithmetic of the calendar: the days a month shows, with the tail of the month before and the head of the next. */
public final class MonthCalculator {
    private MonthCalculator() {
    }

    public static int getMonthDaysCount(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Cells before the 1st: days of the previous month shown in the first row (weekStart 1 = Sunday, 2 = Monday, 7 = Saturday). */
    public static int getMonthViewStartDiff(int year, int month, int weekStart) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int week = c.get(Calendar.DAY_OF_WEEK);
        return (week - weekStart + 7) % 7;
    }

    /** Cells after the last day: days of the next month that fill the last row. */
    public static int getMonthEndDiff(int year, int month, int weekStart) {
        int used = getMonthViewStartDiff(year, month, weekStart) + getMonthDaysCount(year, month);
        return (7 - used % 7) % 7;
    }

    /** Rows of the month; show mode 0 always has six. */
    public static int getMonthViewLineCount(int year, int month, int weekStart, int mode) {
        if (mode == 0) {
            return 6;
        }
        return (getMonthViewStartDiff(year, month, weekStart) + getMonthDaysCount(year, month)
                + getMonthEndDiff(year, month, weekStart)) / 7;
    }

    public static int getMonthViewHeight(int year, int month, int itemHeight, int weekStart, int mode) {
        return getMonthViewLineCount(year, month, weekStart, mode) * itemHeight;
    }

    /** The month's cells, six rows of seven, with today and the shown month marked. */
    public static List<CalendarDay> buildMonthItems(int year, int month, CalendarDay today, int weekStart) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(Calendar.DAY_OF_MONTH, -getMonthViewStartDiff(year, month, weekStart));
        List<CalendarDay> items = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            CalendarDay day = new CalendarDay();
            day.setYear(c.get(Calendar.YEAR));
            day.setMonth(c.get(Calendar.MONTH) + 1);
            day.setDay(c.get(Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getMonth() == month);
            day.setCurrentDay(day.equals(today));
            items.add(day);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return items;
    }
}
