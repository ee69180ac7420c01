package app.ui.layout;

import app.databinding.ModuleLayoutMapper;

import com.ljs.qsztq.R;

/** Data-binding mapper of a module with layouts of its own. */
public class LayoutBinderMapper extends ModuleLayoutMapper {
  public LayoutBinderMapper() {
    add(R.layout.m_3, "m_3", app.ui.layout.binding.ContentLayoutBindingImpl::new);
    add(R.layout.y9l, "y9l", app.ui.layout.binding.PanelLayoutBindingImpl::new);
  }
}
