package app.base.binding;

/** Data-binding mapper of a module without layouts of its own. */
public class BinderMapperSix extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
