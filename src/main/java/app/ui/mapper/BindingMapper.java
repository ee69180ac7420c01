/*
 * Registers five of the module's layouts with data binding. Each add call pairs a layout id and
 * its name with a constructor reference for that layout's binding class, and those classes come
 * from several packages.
 */
package app.ui.mapper;

import app.databinding.ModuleLayoutMapper;

import com.ljs.qsztq.R;

/** Data-binding mapper of a module with layouts of its own. */
public class BindingMapper extends ModuleLayoutMapper {
  public BindingMapper() {
    add(R.layout.dialog_agreement, "dialog_agreement", app.tab.binding.DialogAgreementBindingImpl::new);
    add(R.layout.dialog_welcome, "dialog_welcome", app.client.core.databinding.DialogWelcomeBindingImpl::new);
    add(R.layout.privacy_dialog, "privacy_dialog", app.tab.binding.PrivacyDialogBindingImpl::new);
    add(R.layout.animation_dialog, "animation_dialog", app.ui.agreement.AnimationDialogBindingImpl::new);
    add(R.layout.item_agreement, "item_agreement", app.tab.binding.ItemAgreementBindingImpl::new);
  }
}
