/*
 * Declares the typed binding for the layout R.layout.f4_ and exposes two TextViews, headerView and
 * provinceText. Overloads that lack a component substitute DataBindingUtil's default component and
 * delegate. The overloads that take a component pass the layout id to ViewDataBinding, which
 * inflates or binds the view and returns the registered implementation, cast to this type.
 */
package app.ui.databinding;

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
  public final android.widget.TextView headerView;

  @NonNull
  public final android.widget.TextView provinceText;

  /**
   * The subclass has already found both text views and passes them in header-then-province order.
   * This class only keeps them.
   */
  protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView headerView,
      android.widget.TextView provinceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.provinceText = provinceText;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBinding>inflateInternal(inflater, R.layout.f4_, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemBinding>inflateInternal(inflater, R.layout.f4_, null, false, component);
  }

  public static ItemBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component. The view should be the
    // root of an R.layout.f4_ layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBinding) bind(component, view, R.layout.f4_);
  }
}
