package app.feature.shared;

/** Data-binding mapper of a module without layouts of its own. */
public class AdsBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
