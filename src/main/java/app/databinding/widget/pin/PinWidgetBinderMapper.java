package app.databinding.widget.pin;

/** Data-binding mapper of a module without layouts of its own. */
public class PinWidgetBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
