package app.databinding.widget;

/** Data-binding mapper of a module without layouts of its own. */
public class WidgetBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
