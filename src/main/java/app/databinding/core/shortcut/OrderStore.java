package app.databinding.core.shortcut;

/** Data-binding mapper of a module without layouts of its own. */
public class OrderStore extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
