package app.binder.base;

/** Data-binding mapper of a module without layouts of its own. */
public class SixBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
