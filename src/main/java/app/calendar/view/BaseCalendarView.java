package app.calendar.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.haibin.calendarview.CalendarViewDelegate;

import java.util.ArrayList;
import java.util.List;

/** The base of the calendar's grid views: their cells, the cell size, the last touch, and the shared delegate. */
public abstract class BaseCalendarView extends View {
    public CalendarViewDelegate delegate;
    public List<CalendarDay> items = new ArrayList<>();
    public int itemWidth;
    public int itemHeight;
    public float touchX;
    public float touchY;
    public int currentItem = -1;

    public BaseCalendarView(Context context) {
        super(context);
    }

    /** Joins the view to its calendar. */
    public final void setup(CalendarViewDelegate delegate) {
        this.delegate = delegate;
        updateHeight();
    }

    public void updateHeight() {
        itemHeight = delegate.getCalendarItemHeight();
    }

    /** Called when the calendar's data changed. */
    public abstract void onDataUpdated();

    /** Puts the calendar's scheme marks on the cells. */
    protected void onItemsUpdated() {
        if (delegate == null) {
            return;
        }
        for (CalendarDay day : items) {
            CalendarDay scheme = delegate.schemes.get(day.toString());
            day.setScheme(scheme == null ? null : scheme.getScheme());
            day.setSchemeColor(scheme == null ? 0 : scheme.getSchemeColor());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }
}
