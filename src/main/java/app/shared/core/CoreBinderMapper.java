package app.shared.core;

/** Data-binding mapper of a module without layouts of its own. */
public class CoreBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
