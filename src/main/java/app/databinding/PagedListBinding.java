/*
 * Declares the binding of the paged_list layout and exposes its RecyclerView as a field. Every
 * inflate and bind helper ends in the data-binding library's lookup for R.layout.paged_list, which
 * picks the concrete binding class. The overloads without a component pass DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class PagedListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected PagedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PagedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters; with true, the inflated
    // root is also added to it.
    return ViewDataBinding.<PagedListBinding>inflateInternal(inflater, R.layout.paged_list, root, attachToRoot, component);
  }

  @NonNull
  public static PagedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PagedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the root's layout parameters are not applied until it is added to
    // one.
    return ViewDataBinding.<PagedListBinding>inflateInternal(inflater, R.layout.paged_list, null, false, component);
  }

  public static PagedListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagedListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the mapper handling R.layout.paged_list returns a PagedListBinding for
    // it.
    return (PagedListBinding) bind(component, view, R.layout.paged_list);
  }
}
