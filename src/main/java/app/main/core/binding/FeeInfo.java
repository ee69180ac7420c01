package app.main.core.binding;

/** Data-binding mapper of a module without layouts of its own. */
public class FeeInfo extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
