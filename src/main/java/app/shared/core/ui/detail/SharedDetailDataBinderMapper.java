package app.shared.core.ui.detail;

/** Data-binding mapper of a module without layouts of its own. */
public class SharedDetailDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
