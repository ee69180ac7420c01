package app.common.binding;

/** Data-binding mapper of a module without layouts of its own. */
public class CommonDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
