package app.databinding.ui;

/** Data-binding mapper of a module without layouts of its own. */
public class UiDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
