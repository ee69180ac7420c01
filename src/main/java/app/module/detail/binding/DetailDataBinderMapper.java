package app.module.detail.binding;

/** Data-binding mapper of a module without layouts of its own. */
public class DetailDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
