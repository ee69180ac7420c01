package app.shared.core.ui.list;

/** Data-binding mapper of a module without layouts of its own. */
public class SharedListDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
