/*
 * Holds typed references to the five views of layout R.layout.lfa and offers static ways to get
 * them, either by inflating that layout or by wrapping a root view that is already inflated. Each
 * short method fetches the default binding component and forwards to a component-taking method.
 * That method calls ViewDataBinding.inflateInternal or ViewDataBinding.bind and casts the result
 * to FormBinding, so a binding of another type for that layout ends in ClassCastException.
 */
package app.ui.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Data binding view component.
 */
public abstract class FormBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.renririo.ToolbarView toolbarView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText firstInput;

  @NonNull
  public final android.widget.TextView firstLabel;

  @NonNull
  public final android.widget.TextView secondLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText secondInput;

  /**
   * Stores each view exactly as passed; subclasses fill these slots from their mapped view array,
   * so the argument order decides which view lands in which field.
   */
  public FormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.renririo.ToolbarView toolbarView,
      androidx.appcompat.widget.AppCompatEditText firstInput, android.widget.TextView firstLabel,
      android.widget.TextView secondLabel,
      androidx.appcompat.widget.AppCompatEditText secondInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarView = toolbarView;
    this.firstInput = firstInput;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.secondInput = secondInput;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInGroup(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FormBinding bind(@NonNull View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FormBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Parent is null and attachToRoot is false, so the returned root is detached and carries no
    // layout params from a parent.
    return (FormBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ljs.qsztq.R.layout.lfa, null, false, bindingComponent);
  }

  @NonNull
  public static FormBinding inflateDefault(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Passes the layout id so the binding is built for R.layout.lfa; the view should be the root
    // of that layout.
    return (FormBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, com.ljs.qsztq.R.layout.lfa);
  }

  @Deprecated
  @NonNull
  public static FormBinding inflateInGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FormBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ljs.qsztq.R.layout.lfa, root, attachToRoot, bindingComponent);
  }
}
