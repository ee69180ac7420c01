package app.module.widget.item;

/** Data-binding mapper of a module without layouts of its own. */
public class WidgetItemDataBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
