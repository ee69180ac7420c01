package app.ads.ui;

/** Data-binding mapper of a module without layouts of its own. */
public class ModuleDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
