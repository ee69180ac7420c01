package app.module.content;

import app.databinding.ModuleLayoutMapper;

import com.ljs.qsztq.R;

/** Data-binding mapper of a module with layouts of its own. */
public class ContentDataBinderMapper extends ModuleLayoutMapper {
  public ContentDataBinderMapper() {
    add(R.layout.dkj, "dkj", app.baike.ui.databinding.FragmentBaikeBindingImpl::new);
    add(R.layout.r8v, "r8v", app.baike.ui.binding.BaikeBindingImpl::new);
  }
}
