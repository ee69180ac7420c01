package app.lib.base.core;

/** Data-binding mapper of a module without layouts of its own. */
public class LibCoreDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
