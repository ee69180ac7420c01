/*
 * Declares the abstract binding type for the mvv layout and exposes its RecyclerView as a public
 * field. Every inflate overload ends in inflateInternal with R.layout.mvv, and bind goes through
 * ViewDataBinding.bind with the same layout id. Callers therefore get back whichever concrete
 * binding the mapper registers for mvv. Overloads without a component fill in DataBindingUtil's
 * default.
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

public abstract class FragmentMetricsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected FragmentMetricsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentMetricsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMetricsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true the inflated view is added to it, and with false a
    // non-null root only supplies layout params.
    return ViewDataBinding.<FragmentMetricsBinding>inflateInternal(inflater, R.layout.mvv, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMetricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMetricsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view tree itself.
    return ViewDataBinding.<FragmentMetricsBinding>inflateInternal(inflater, R.layout.mvv, null, false, component);
  }

  public static FragmentMetricsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMetricsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMetricsBinding) bind(component, view, R.layout.mvv);
  }
}
