package app.ads.widget.pin;

/** Data-binding mapper of a module without layouts of its own. */
public class PinBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
