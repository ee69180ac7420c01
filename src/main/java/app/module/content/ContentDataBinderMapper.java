package app.module.content;

/** Data-binding mapper of a module without layouts of its own. */
public class ContentDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
