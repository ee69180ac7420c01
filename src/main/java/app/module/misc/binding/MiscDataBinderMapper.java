package app.module.misc.binding;

/** Data-binding mapper of a module without layouts of its own. */
public class MiscDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
