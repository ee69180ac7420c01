package app.calendar.main;

/** Data-binding mapper of a module without layouts of its own. */
public class MainBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
