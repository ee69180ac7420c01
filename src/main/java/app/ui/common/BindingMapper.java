package app.ui.common;

import app.databinding.ModuleLayoutMapper;

import com.ljs.qsztq.R;

/** Data-binding mapper of a module with layouts of its own. */
public class BindingMapper extends ModuleLayoutMapper {
  public BindingMapper() {
    add(R.layout.search_bar, "search_bar", app.ui.databinding.SearchBarBindingImpl::new);
    add(R.layout.search_toolbar, "search_toolbar", app.common.city.databinding.SearchToolbarBinding::new);
  }
}
