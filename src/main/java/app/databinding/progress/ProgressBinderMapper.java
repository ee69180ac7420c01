package app.databinding.progress;

/** Data-binding mapper of a module without layouts of its own. */
public class ProgressBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
