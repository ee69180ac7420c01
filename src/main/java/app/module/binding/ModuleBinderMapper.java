package app.module.binding;

/** Data-binding mapper of a module without layouts of its own. */
public class ModuleBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
