package app.module.base.binding;

/** Data-binding mapper of a module without layouts of its own. */
public class ModuleBaseDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
