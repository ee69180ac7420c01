/*
 * Declares the typed binding for the layout R.layout.kgp and exposes its RecyclerView as
 * cityRecycler. The inflate and bind overloads without a component fill in DataBindingUtil's
 * default component and pass through to the overloads that take one. Those overloads hand the
 * layout id to ViewDataBinding, which builds the concrete binding through the registered mapper
 * and returns it cast to this type.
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

public abstract class CityListViewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView cityRecycler;

  /**
   * The subclass passes in the recycler it has already found, and the observed-field count goes
   * straight to ViewDataBinding.
   */
  protected CityListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView cityRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityRecycler = cityRecycler;
  }

  @NonNull
  public static CityListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CityListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root. If root is null, no parent
    // supplies layout parameters.
    return ViewDataBinding.<CityListViewBinding>inflateInternal(inflater, R.layout.kgp, root, attachToRoot, component);
  }

  @NonNull
  public static CityListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CityListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CityListViewBinding>inflateInternal(inflater, R.layout.kgp, null, false, component);
  }

  public static CityListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CityListViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout id, so the view passed should be the root of an
    // R.layout.kgp layout.
    return (CityListViewBinding) bind(component, view, R.layout.kgp);
  }
}
