package app.databinding.lifecycle.events;

/** Data-binding mapper of a module without layouts of its own. */
public class FeeInfo extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
