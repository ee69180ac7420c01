package app.binding.common;

import app.databinding.ModuleLayoutMapper;

import com.ljs.qsztq.R;

/** Data-binding mapper of a module with layouts of its own. */
public class AppDataBinderMapper extends ModuleLayoutMapper {
  public AppDataBinderMapper() {
    add(R.layout.j21, "j21", app.binding.layouts.ListLayoutBindingImpl::new);
    add(R.layout.eac, "eac", app.binding.layouts.SimpleContentBindingImpl::new);
  }
}
