/*
 * Holds app-wide LiveData for the current calendar date, a calendar value and a tracking status.
 * Static fields and the instance getters expose the same objects, so every observer shares one
 * state.
 */
package app.calendar.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.collections.CollectionsKt;

import app.almanac.model.CalendarDate;
import app.stats.event.TrackEvent;

public final class CalendarLiveData {
    public static final CalendarLiveData instance = new CalendarLiveData();
    public static final MutableLiveData<CalendarDate> currentCalendar;
    public static final MutableLiveData<CalendarDate> calendarList;

    public static final MutableLiveData<TrackEvent> status;

    static {
        CollectionsKt.arrayListOf(new String[]{});

        currentCalendar = new MutableLiveData<>();
        calendarList = new MutableLiveData<>();
        status = new MutableLiveData<>();
        // setValue is called in the static initializer, and LiveData requires it on the main
        // thread, so the class must first load there. The current date is seeded from
        // Calendar.getInstance().
        currentCalendar.setValue(CalendarDate.Factory.fromCalendar(java.util.Calendar.getInstance()));

    }

    public MutableLiveData<TrackEvent> getStatus() {
        return status;
    }

    public MutableLiveData<CalendarDate> getCalendarList() {
        return calendarList;
    }

    public MutableLiveData<CalendarDate> getCurrentCalendar() {
        return currentCalendar;
    }
}
