package app.base.ui;

/** Data-binding mapper of a module without layouts of its own. */
public class UiBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
