package app.binder.common;

/** Data-binding mapper of a module without layouts of its own. */
public class BindingMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
