package app.cache.feature.screen;

/** Data-binding mapper of a module without layouts of its own. */
public class FeatureDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
