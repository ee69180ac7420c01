/*
 * Typed binding for the tmi layout, which exposes no views beyond the root held by
 * ViewDataBinding. The inflate overloads without a component supply DataBindingUtil's default one
 * and all end in inflateInternal with R.layout.tmi. bind gets the binding for an existing view
 * through ViewDataBinding.bind and casts it.
 */
package app.databinding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class TmiLayoutBinding extends ViewDataBinding {
  public TmiLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TmiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TmiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TmiLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag are passed unchanged to the inflater.
    return ViewDataBinding.<TmiLayoutBinding>inflateInternal(inflater, R.layout.tmi, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TmiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose own layout params are
    // dropped.
    return ViewDataBinding.<TmiLayoutBinding>inflateInternal(inflater, R.layout.tmi, null, false, component);
  }

  public static TmiLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TmiLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the mapper registered for R.layout.tmi to build a TmiLayoutBinding
    // subclass.
    return (TmiLayoutBinding)bind(component, view, R.layout.tmi);
  }
}
