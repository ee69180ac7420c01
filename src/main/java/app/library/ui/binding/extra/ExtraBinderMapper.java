package app.library.ui.binding.extra;

/** Data-binding mapper of a module without layouts of its own. */
public class ExtraBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
