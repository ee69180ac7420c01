package app.ui.layout;

/** Data-binding mapper of a module without layouts of its own. */
public class LayoutBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
