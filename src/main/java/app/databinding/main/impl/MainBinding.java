/*
 * Declares the binding type for layout qck and exposes that layout's root FrameLayout as
 * container. The static factories create it: the overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones. Those hand R.layout.qck to
 * ViewDataBinding, and the runtime's mapper chain then picks the concrete class.
 */
package app.databinding.main.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class MainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * _localFieldCount tells the base class how many observable local fields this binding tracks;
   * the subclass passes the root view as container.
   */
  public MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent's layout params are applied to
    // the root.
    return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.qck, null, false, component);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper returns MainBindingImpl for R.layout.qck; a view whose tag
    // does not match makes the mapper throw before this cast.
    return (MainBinding) ViewDataBinding.bind(component, view, R.layout.qck);
  }

  @Deprecated
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.qck, root, attachToRoot, component);
  }
}
