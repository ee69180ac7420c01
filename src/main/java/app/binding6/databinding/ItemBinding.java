/*
 * Binds layout wr5, which holds one image view, to a typed object. Every inflate and bind overload
 * ends in ViewDataBinding's inflateInternal or bind with that layout id, and the overloads without
 * a component pass DataBindingUtil's default one.
 */
package app.binding6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class ItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView icon;

  /**
   * The binding implementation that the data-binding library builds for wr5 passes in the image
   * view; the base class keeps the root view and the count of observed local fields.
   */
  protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is inflated with root's layout params, and it is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemBinding>inflateInternal(inflater, R.layout.wr5, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no layout params from a container and is returned
    // detached.
    return ViewDataBinding.<ItemBinding>inflateInternal(inflater, R.layout.wr5, null, false, component);
  }

  public static ItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated; the cast holds only when that view came from wr5.
    return (ItemBinding) bind(component, view, R.layout.wr5);
  }
}
