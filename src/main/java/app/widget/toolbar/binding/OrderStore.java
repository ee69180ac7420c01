/*
 * Typed data binding for the toolbar layout with a back icon and a title. inflate builds the views
 * from the layout, and bind attaches to a view that is already inflated. Both go through the
 * default binding component and give an instance whose two fields point at the layout's views.
 */
package app.widget.toolbar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

/** Binding of the toolbar layout {@code lfu} (back icon and title), which {@code com.renririo.ToolbarView} inflates. */
public abstract class OrderStore extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView titleView;

  protected OrderStore(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, TextView titleView) {
    // The base class keeps the binding component, the root view and the count of local fields the
    // binding observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.titleView = titleView;
  }

  @NonNull
  public static OrderStore inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.lfu, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderStore bind(@NonNull View view) {
    // The base binding is cast to this type, so the view has to come from layout lfu.
    return (OrderStore) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.lfu);
  }
}
