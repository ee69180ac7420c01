package app.cache.util.databinding;

/** Data-binding mapper of a module without layouts of its own. */
public class CacheBindingMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
