package app.base.databinding;

/** Data-binding mapper of a module without layouts of its own. */
public class BaseBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
