package app.pin.data.binding.common;

/** Data-binding mapper of a module without layouts of its own. */
public class ExtraDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
