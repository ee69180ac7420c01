package app.binding4;

/** Data-binding mapper of a module without layouts of its own. */
public class WidgetDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
