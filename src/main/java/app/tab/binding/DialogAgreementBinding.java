/*
 * Holds references to the views of the dialog_agreement layout and the RichTextViewModel bound to
 * them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_agreement, and the bind overloads wrap a view that is already inflated. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). The view fields are
 * set once in the constructor. The view model is kept in mViewModel and changes only through
 * setViewModel, which a subclass implements.
 */
package app.tab.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class DialogAgreementBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView contentText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView menuList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView linkList;

  @NonNull
  public final android.widget.CheckBox checkbox;

  @NonNull
  public final android.widget.Button agreeButton;

  @NonNull
  public final android.widget.Button rejectButton;

  /**
   * Null until a subclass's setViewModel stores a model and flags the binding for rebinding;
   * getViewModel returns it as stored.
   */
  @Bindable
  protected app.ui.agreement.RichTextViewModel mViewModel;

  protected DialogAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView contentText,
      androidx.recyclerview.widget.RecyclerView menuList,
      androidx.recyclerview.widget.RecyclerView linkList,
      android.widget.CheckBox checkbox,
      android.widget.Button agreeButton,
      android.widget.Button rejectButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.menuList = menuList;
    this.linkList = linkList;
    this.checkbox = checkbox;
    this.agreeButton = agreeButton;
    this.rejectButton = rejectButton;
  }

  /**
   * Implementations store the model and must request a rebind so the views pick up its values.
   */
  public abstract void setViewModel(@Nullable app.ui.agreement.RichTextViewModel viewModel);

  @Nullable
  public app.ui.agreement.RichTextViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogAgreementBinding>inflateInternal(inflater, R.layout.dialog_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false inflates a detached tree that has no parent layout parameters.
    return ViewDataBinding.<DialogAgreementBinding>inflateInternal(inflater, R.layout.dialog_agreement, null, false, component);
  }

  public static DialogAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding class to build for view; the result is
    // cast to this type.
    return (DialogAgreementBinding) bind(component, view, R.layout.dialog_agreement);
  }
}
