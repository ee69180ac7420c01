package app.feature.databinding;

/** Data-binding mapper of a module without layouts of its own. */
public class FeatureDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
