package app.databinding.service;

/** Data-binding mapper of a module without layouts of its own. */
public class ServiceBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
