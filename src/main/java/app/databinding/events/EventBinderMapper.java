package app.databinding.events;

/** Data-binding mapper of a module without layouts of its own. */
public class EventBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
