/*
 * Draws one month as a grid of seven columns. setYearMonth stores the month and calls updateCells,
 * which gets the cell list, the leading and trailing day counts and the row count from
 * MonthCalculator, then picks the highlighted cell. viewHeight is recomputed whenever year, month
 * or itemHeight changes, and onMeasure forces it as an exact height once numRows is nonzero. Touch
 * coordinates from BaseCalendarView map to cells as column = (x minus left padding) / itemWidth
 * and row = y / itemHeight. Touches in the side padding go to the delegate's padding listener
 * together with the day under them.
 */
package app.calendar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.haibin.calendarview.MonthViewPager;

public abstract class MonthView extends BaseCalendarView
{
    /**
     * Number of trailing cells after the month's last day, from getMonthEndDiff; in show modes
     * other than 0 it is part of the row count.
     */
    public int weekOffset;
    public int year;
    public int month;
    /**
     * Rows in the grid; it is 0 until updateCells or refreshRowMetrics runs, and while it is 0
     * onMeasure passes the parent's height spec through unchanged.
     */
    public int numRows;
    public int viewHeight;

    public MonthViewPager pager;

    public MonthView(Context context)
    {
        super(context);
    }

    public void clearDays() {}
    public void onMonthSet(int year, int month) {}

    @Override
    public void onDataUpdated() {}

    /**
     * Hook that returns extra data for a tapped day, which dispatchDayClick hands to the padding
     * listener; the default returns null.
     */
    public Object getSchemeFor(float x, float y, CalendarDay day)
    {
        return null;
    }

    @Override
    public void updateHeight()
    {
        super.updateHeight();

        final int md = delegate.getMonthViewShowMode();
        final int wf = delegate.getWeekStart();

        viewHeight = MonthCalculator.getMonthViewHeight(year, month, itemHeight, wf, md);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int height = (numRows != 0)
                ? View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.EXACTLY)
                : heightMeasureSpec;

        super.onMeasure(widthMeasureSpec, height);
    }

    /**
     * Recomputes rows and height without rebuilding items; invalidate only redraws and does not
     * start a new measure pass.
     */
    public final void refreshRowMetrics()
    {
        final int md = delegate.getMonthViewShowMode();
        final int wf = delegate.getWeekStart();

        numRows = MonthCalculator.getMonthViewLineCount(year, month, wf, md);
        viewHeight = MonthCalculator.getMonthViewHeight(year, month, itemHeight, wf, md);

        invalidate();
    }

    /**
     * Rebuilds the cells for the stored year and month and recomputes viewHeight, as setYearMonth
     * does but without changing the month.
     */
    public final void refreshLayout() {
        updateCells();

        viewHeight = MonthCalculator.getMonthViewHeight(year, month, itemHeight,
                delegate.getWeekStart(), delegate.getMonthViewShowMode());
    }

    // Maps the last touch position to a day cell; touches on the side padding go to the padding listener.
    public CalendarDay getIndex()
    {
        // Both sizes are divisors below, so no cell can be resolved before the cell metrics are
        // set.
        if (itemWidth == 0 || itemHeight == 0)
        {
            return null;
        }

        if (!(touchX <= delegate.getCalendarPaddingLeft()) && !(touchX >= getWidth() - delegate.getCalendarPaddingRight()))
        {
            // Example: with paddingLeft 10, itemWidth 50 and touchX 365, column is 355 / 50 = 7,
            // which is clamped to 6 so the touch still lands in the last column.
            int column = (int) (touchX - delegate.getCalendarPaddingLeft()) / itemWidth;
            if (column >= 7)
            {
                column = 6;
            }

            int row = (int) touchY / itemHeight;
            // Cells are stored row by row, so row 2, column 3 is index 17; an index past the end
            // of items gives null.
            int index = row * 7 + column;
            if (index >= 0 && index < items.size())
            {
                return items.get(index);
            }

            return null;
        } else
        {
            dispatchDayClick();
            return null;
        }
    }

    public final void setYearMonth(int year, int month)
    {
        this.year = year;
        this.month = month;

        updateCells();
        viewHeight = MonthCalculator.getMonthViewHeight(year, month, itemHeight, delegate.getWeekStart(), delegate.getMonthViewShowMode());
    }

    @SuppressLint("WrongConstant")
    public final void updateCells()
    {
        weekOffset = MonthCalculator.getMonthEndDiff(year, month, delegate.getWeekStart());

        int numPreDays = MonthCalculator.getMonthViewStartDiff(year, month, delegate.getWeekStart());
        int numDays = MonthCalculator.getMonthDaysCount(year, month);

        items = MonthCalculator.buildMonthItems(year, month, delegate.getCurrentDay(), delegate.getWeekStart());

        // The current day takes precedence over the selected calendar when both are in this month;
        // if neither is, indexOf leaves -1.
        if (items.contains(delegate.getCurrentDay()))
        {
            currentItem = items.indexOf(delegate.getCurrentDay());
        } else
        {
            currentItem = items.indexOf(delegate.selectedCalendar);
        }

        // When the found index is above 0 and the intercept listener returns true for the selected
        // calendar, currentItem becomes -1 so no cell is highlighted.
        if (currentItem > 0 && delegate.calendarInterceptListener != null && delegate.calendarInterceptListener.onCalendarIntercept(delegate.selectedCalendar))
        {
            currentItem = -1;
        }

        // Show mode 0 always lays out six rows.
        if (delegate.getMonthViewShowMode() == 0)
        {
            numRows = 6;
        } else
        {
            // In other modes the grid fits the month: 3 leading days, 30 days and 2 trailing cells
            // give 35 / 7 = 5 rows.
            numRows = (numPreDays + numDays + weekOffset) / 7;
        }

        onItemsUpdated();

        invalidate();
    }

    public final int indexOfDay(CalendarDay day)
    {
        return items.indexOf(day);
    }

    /**
     * Sends a padding tap to clickCalendarPaddingListener with the cell under the touch and its
     * scheme; nothing is sent when there is no listener or no cell at that index.
     */
    public final void dispatchDayClick()
    {
        if (delegate.clickCalendarPaddingListener == null)
        {
            return;
        }

        CalendarDay day = null;
        int column = (int) (touchX - delegate.getCalendarPaddingLeft()) / itemWidth;
        if (column >= 7)
        {
            column = 6;
        }

        int row = (int) touchY / itemHeight;
        int index = row * 7 + column;
        if (index >= 0 && index < items.size())
        {
            day = items.get(index);
        }

        if (day == null)
        {
            return;
        }

        delegate.clickCalendarPaddingListener.onClickCalendarPadding(touchX, touchY, true, day, getSchemeFor(touchX, touchY, day));
    }

    public final void setSelectedCalendar(CalendarDay day)
    {
        // Becomes -1 when the day is not among this month's items.
        currentItem = items.indexOf(day);
    }
}
