package app.ads.registry.binding;

/** Data-binding mapper of a module without layouts of its own. */
public class RegistryBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
