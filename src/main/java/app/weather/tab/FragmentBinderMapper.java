package app.weather.tab;

import app.databinding.ModuleLayoutMapper;

import com.ljs.qsztq.R;

/** Data-binding mapper of a module with layouts of its own. */
public class FragmentBinderMapper extends ModuleLayoutMapper {
  public FragmentBinderMapper() {
    add(R.layout.fbm, "fbm", app.tab.weather.databinding.FbmBindingImpl::new);
    add(R.layout.e7u, "e7u", weather.tab.fragment.databinding.WeatherTabBindingImpl::new);
  }
}
