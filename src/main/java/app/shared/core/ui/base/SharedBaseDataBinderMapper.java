package app.shared.core.ui.base;

/** Data-binding mapper of a module without layouts of its own. */
public class SharedBaseDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
