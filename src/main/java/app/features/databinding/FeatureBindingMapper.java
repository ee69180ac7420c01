package app.features.databinding;

/** Data-binding mapper of a module without layouts of its own. */
public class FeatureBindingMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
