package app.cache.display;

/** Data-binding mapper of a module without layouts of its own. */
public class DpConverter extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
