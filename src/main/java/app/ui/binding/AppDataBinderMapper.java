package app.ui.binding;

/** Data-binding mapper of a module without layouts of its own. */
public class AppDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
