/*
 * Fills the ModuleLayoutMapper it extends from its constructor. Each of the eight add calls pairs
 * one of this module's layout resources and that layout's name with a constructor reference of the
 * binding class made for it. A layout needs a line here to be known to this mapper.
 */
package app.module.open;

import app.databinding.ModuleLayoutMapper;

import com.ljs.qsztq.R;

/** Data-binding mapper of a module with layouts of its own. */
public class OpenDataBinderMapper extends ModuleLayoutMapper {
  public OpenDataBinderMapper() {
    add(R.layout.splash, "splash", app.tab.binding.SplashBindingImpl::new);
    add(R.layout.fragment_page, "fragment_page", app.tab.binding.FragmentPageBindingImpl::new);
    add(R.layout.app_bar, "app_bar", app.tab.ui.binding.AppBarBindingImpl::new);
    add(R.layout.activity_container_title, "activity_container_title", app.tab.ui.binding.AppHostImpl::new);
    add(R.layout.about, "about", app.tab.binding.AboutBindingImpl::new);
    add(R.layout.about_item, "about_item", app.tab.binding.ItemBindingImpl::new);
    add(R.layout.state_layout, "state_layout", app.tab.binding.StateLayoutBindingImpl::new);
    add(R.layout.web_dialog, "web_dialog", app.tab.binding.WebDialogBindingImpl::new);
  }
}
