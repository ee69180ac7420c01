package app.base.common;

/** Data-binding mapper of a module without layouts of its own. */
public class CommonBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
