package app.module.extra.binding;

/** Data-binding mapper of a module without layouts of its own. */
public class ExtraDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
