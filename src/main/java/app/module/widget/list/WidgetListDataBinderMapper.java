package app.module.widget.list;

/** Data-binding mapper of a module without layouts of its own. */
public class WidgetListDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
