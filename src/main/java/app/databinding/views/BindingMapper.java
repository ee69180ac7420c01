package app.databinding.views;

import app.databinding.ModuleLayoutMapper;

import com.ljs.qsztq.R;

/** Data-binding mapper of a module with layouts of its own. */
public class BindingMapper extends ModuleLayoutMapper {
  public BindingMapper() {
    add(R.layout.paged_list, "paged_list", app.databinding.PagedListBindingImpl::new);
  }
}
