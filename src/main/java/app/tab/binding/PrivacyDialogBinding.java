/*
 * Holds the views of the privacy_dialog layout (two text views, a check box and two buttons) plus
 * the RichTextViewModel they are bound to. The inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.privacy_dialog, and the bind overloads wrap an
 * existing view. Both use DataBindingUtil.getDefaultComponent() when no component is passed. The
 * view fields are fixed at construction. The view model sits in mViewModel and changes only
 * through setViewModel, which a subclass implements.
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

public abstract class PrivacyDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView contentText;

  @NonNull
  public final android.widget.TextView summaryText;

  @NonNull
  public final android.widget.CheckBox agreeCheck;

  @NonNull
  public final android.widget.Button confirmButton;

  @NonNull
  public final android.widget.Button closeButton;

  /**
   * Null until setViewModel runs; getViewModel returns it as stored.
   */
  @Bindable
  protected app.ui.agreement.RichTextViewModel mViewModel;

  protected PrivacyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView contentText,
      android.widget.TextView summaryText,
      android.widget.CheckBox agreeCheck,
      android.widget.Button confirmButton,
      android.widget.Button closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.summaryText = summaryText;
    this.agreeCheck = agreeCheck;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
  }

  /**
   * Implementations store the model and request a rebind so both texts follow its LiveData.
   */
  public abstract void setViewModel(@Nullable app.ui.agreement.RichTextViewModel viewModel);

  @Nullable
  public app.ui.agreement.RichTextViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<PrivacyDialogBinding>inflateInternal(inflater, R.layout.privacy_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false gives a detached tree that the caller must place in a parent.
    return ViewDataBinding.<PrivacyDialogBinding>inflateInternal(inflater, R.layout.privacy_dialog, null, false, component);
  }

  public static PrivacyDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivacyDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class built for view; the result is cast to this type.
    return (PrivacyDialogBinding) bind(component, view, R.layout.privacy_dialog);
  }
}
