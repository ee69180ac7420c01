package app.databinding.feedback;

/** Data-binding mapper of a module without layouts of its own. */
public class AdConfig extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
