package app.calendar.view;

/** Data-binding mapper of a module without layouts of its own. */
public class CalendarBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
