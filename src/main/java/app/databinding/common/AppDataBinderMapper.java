package app.databinding.common;

/** Data-binding mapper of a module without layouts of its own. */
public class AppDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
