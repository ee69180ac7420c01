package app.feature.binding;

/** Data-binding mapper of a module without layouts of its own. */
public class FeatureBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
