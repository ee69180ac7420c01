package app.databinding.ads;

/** Data-binding mapper of a module without layouts of its own. */
public class AdsDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
