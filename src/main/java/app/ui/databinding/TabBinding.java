/*
 * Declares the typed binding for the layout R.layout.f7, with two TextViews named firstTab and
 * secondTab. Overloads that lack a component fetch DataBindingUtil's default component and
 * delegate to the overloads that take one. Those call ViewDataBinding with the layout id and cast
 * the binding it returns.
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

public abstract class TabBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView firstTab;

  @NonNull
  public final android.widget.TextView secondTab;

  /**
   * The subclass supplies both tab views, and _localFieldCount is handed straight to
   * ViewDataBinding.
   */
  protected TabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView firstTab,
      android.widget.TextView secondTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTab = firstTab;
    this.secondTab = secondTab;
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. In that case nothing is attached, whatever attachToRoot says.
    return ViewDataBinding.<TabBinding>inflateInternal(inflater, R.layout.f7, root, attachToRoot, component);
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TabBinding>inflateInternal(inflater, R.layout.f7, null, false, component);
  }

  public static TabBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component. The view should be the
    // root of an R.layout.f7 layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabBinding bind(@NonNull View view, @Nullable Object component) {
    return (TabBinding) bind(component, view, R.layout.f7);
  }
}
