package app.support.kit.cache;

/** Data-binding mapper of a module without layouts of its own. */
public class AssetFileResolver extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
