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
    add(R.layout.dialog_agreement, "dialog_agreement", app.tab.binding.DialogAgreementBindingImpl::new);
    add(R.layout.dialog_welcome, "dialog_welcome", app.client.core.databinding.DialogWelcomeBindingImpl::new);
    add(R.layout.privacy_dialog, "privacy_dialog", app.tab.binding.PrivacyDialogBindingImpl::new);
    add(R.layout.animation_dialog, "animation_dialog", app.ui.agreement.AnimationDialogBindingImpl::new);
    add(R.layout.item_agreement, "item_agreement", app.tab.binding.ItemAgreementBindingImpl::new);
  }
}
