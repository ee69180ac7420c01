// Stand-in for the calendarview library, which the registries here do not serve: only the members the code calls.
// The MonthViewPager of the calendarview library (com.haibin:calendarview, which no registry serves), whose other classes
// the app carries as its own (app.calendar.view): the pager that holds the
// month views. Here one month is shown at a time, so it is a plain container.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.FrameLayout;

public class MonthViewPager extends FrameLayout {
    public MonthViewPager(Context context) {
        super(context);
    }
}
