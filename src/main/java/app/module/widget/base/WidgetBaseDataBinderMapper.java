package app.module.widget.base;

/** Data-binding mapper of a module without layouts of its own. */
public class WidgetBaseDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
