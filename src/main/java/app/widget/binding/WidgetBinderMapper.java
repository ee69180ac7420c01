package app.widget.binding;

/** Data-binding mapper of a module without layouts of its own. */
public class WidgetBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
