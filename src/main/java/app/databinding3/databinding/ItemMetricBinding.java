/*
 * Declares the abstract binding type for layout ue8 and holds its four TextViews as public final
 * fields, set once by the constructor. The inflate overloads all end in inflateInternal with
 * R.layout.ue8. bind runs ViewDataBinding.bind against the same id and casts the result. Overloads
 * without a component pass DataBindingUtil's default component.
 */
package app.databinding3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class ItemMetricBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView range;

  @NonNull
  public final android.widget.TextView value;

  @NonNull
  public final android.widget.TextView level;

  protected ItemMetricBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title,
      android.widget.TextView range,
      android.widget.TextView value,
      android.widget.TextView level) {
    // Subclasses must pass the views in title, range, value, level order, because all four share
    // one type; the fields are final, so this assignment is the only one.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.range = range;
    this.value = value;
    this.level = level;
  }

  @NonNull
  public static ItemMetricBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMetricBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMetricBinding>inflateInternal(inflater, R.layout.ue8, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMetricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMetricBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller is responsible for placing the returned root in a
    // view tree.
    return ViewDataBinding.<ItemMetricBinding>inflateInternal(inflater, R.layout.ue8, null, false, component);
  }

  public static ItemMetricBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMetricBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the binding produced for ue8 extends ItemMetricBinding.
    return (ItemMetricBinding) bind(component, view, R.layout.ue8);
  }
}
