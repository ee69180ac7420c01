package app.base.view;

/** Data-binding mapper of a module without layouts of its own. */
public class ViewBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
