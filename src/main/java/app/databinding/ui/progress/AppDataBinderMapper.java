package app.databinding.ui.progress;

import app.databinding.ModuleLayoutMapper;

import com.ljs.qsztq.R;

/** Data-binding mapper of a module with layouts of its own. */
public class AppDataBinderMapper extends ModuleLayoutMapper {
  public AppDataBinderMapper() {
    add(R.layout.progress_layout, "progress_layout", app.ui.progress.binding.ProgressLayoutBindingImpl::new);
  }
}
