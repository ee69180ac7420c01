package app.cache.util;

/** Data-binding mapper of a module without layouts of its own. */
public class LayoutDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
