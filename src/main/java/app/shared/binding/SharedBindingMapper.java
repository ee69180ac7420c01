package app.shared.binding;

/** Data-binding mapper of a module without layouts of its own. */
public class SharedBindingMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
