/*
 * Draws a month grid of seven columns: onDraw sizes the cells from the view's width, lets the
 * subclass set its text sizes, then for each cell draws the selection background, the scheme mark
 * and the day's texts through the abstract hooks. A click picks the touched day of the current
 * month, stores it in the shared delegate and notifies the delegate's select listener.
 */
package app.calendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A month view that draws its own cells: for each day, the selection background, the scheme mark and the day's
 * texts, through the hooks a subclass fills in.
 */
public abstract class BaseDayView extends MonthView {
    /**
     * Sizes are in sp, scaled by the display's scaledDensity at construction.
     */
    protected final Paint headerPaint = textPaint(Color.BLACK, 15);
    protected final Paint datePaint = textPaint(Color.GRAY, 15);
    protected final Paint lunPaint = textPaint(Color.DKGRAY, 10);
    protected final Paint festivalPaint = textPaint(Color.LTGRAY, 10);
    protected final Paint selectedPaint = textPaint(Color.WHITE, 15);
    protected final Paint selectedLunPaint = textPaint(Color.WHITE, 10);
    protected int cellSize;
    protected int cellHeight;
    protected float dayTextBaseline;

    public BaseDayView(Context context) {
        super(context);
        // The base view's onTouchEvent records the touch point on down and calls performClick on
        // up, which ends up here.
        setOnClickListener(v -> selectTouchedDay());
    }

    private Paint textPaint(int color, int sp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    /** Called before each drawing, once the cell size is known. */
    protected abstract void updateTextSize();

    /** Draws a selected day's background; true draws the scheme mark over it. */
    protected abstract boolean drawBackground(Canvas canvas, CalendarDay day, int x, int y, boolean isSelected);

    protected abstract void drawDayContent(Canvas canvas, CalendarDay day, int x, int y, boolean isToday, boolean isSelected);

    /** Draws a day's scheme mark. */
    protected abstract void drawExtra(Canvas canvas, CalendarDay day, int x, int y);

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        // For example, a width of 1080 with 30 px padding on each side gives 1020 / 7 = 145 px per
        // column, the remainder dropped.
        itemWidth = (getWidth() - delegate.getCalendarPaddingLeft() - delegate.getCalendarPaddingRight()) / 7;
        cellSize = itemWidth;
        cellHeight = itemHeight;
        Paint.FontMetrics metrics = headerPaint.getFontMetrics();
        // Centers the header font in the cell: height 100, descent 4 and a font height of 20 give
        // 50 - 4 + 10 = 56.
        dayTextBaseline = cellHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        updateTextSize();
        for (int i = 0; i < items.size() && i < numRows * 7; i++) {
            CalendarDay day = items.get(i);
            int x = (i % 7) * itemWidth + delegate.getCalendarPaddingLeft();
            // Cell 9 lands in column 2 of row 1.
            int y = (i / 7) * itemHeight;
            boolean selected = i == currentItem;
            boolean drawScheme = day.hasScheme();
            if (selected) {
                // A selected day shows its scheme mark only when drawBackground returns true; an
                // unselected day shows it whenever it has one.
                drawScheme = drawBackground(canvas, day, x, y, true) && drawScheme;
            }
            if (drawScheme) {
                drawExtra(canvas, day, x, y);
            }
            drawDayContent(canvas, day, x, y, day.isCurrentDay(), selected);
        }
    }

    private void selectTouchedDay() {
        CalendarDay day = getIndex();
        // A null day or one outside the current month changes nothing.
        if (day == null || !day.isCurrentMonth()) {
            return;
        }
        currentItem = items.indexOf(day);
        delegate.selectedCalendar = day;
        // Redraws before the listener hears of the selection.
        invalidate();
        if (delegate.calendarSelectListener != null) {
            delegate.calendarSelectListener.onCalendarSelect(day, true);
        }
    }
}
