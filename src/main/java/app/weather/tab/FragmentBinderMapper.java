package app.weather.tab;

/** Data-binding mapper of a module without layouts of its own. */
public class FragmentBinderMapper extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
