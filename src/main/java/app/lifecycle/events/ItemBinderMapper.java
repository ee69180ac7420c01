package app.lifecycle.events;

/** Data-binding mapper of a module without layouts of its own. */
public class ItemBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
