/*
 * Holds the row, title, summary and switch-icon views of the about_item layout and the
 * AboutFragment.MenuItem they display. Every inflate and bind overload uses R.layout.about_item.
 * The inflate forms end in ViewDataBinding.inflateInternal, and the bind forms wrap an existing
 * view. Both fall back to DataBindingUtil.getDefaultComponent() when no component is passed. The
 * item is kept in mItem and changes only through a subclass's setItem.
 */
package app.tab.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class ItemBinding extends ViewDataBinding {
  /**
   * An inner LinearLayout with its own id, separate from the root layout that the subclass holds.
   */
  @NonNull
  public final android.widget.LinearLayout rowView;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView summaryText;

  @NonNull
  public final android.widget.ImageView switchIcon;

  /**
   * Null until setItem runs; getItem returns it as stored.
   */
  @Bindable
  protected app.ui.about.AboutFragment.MenuItem mItem;

  protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout rowView,
      android.widget.TextView titleText,
      android.widget.TextView summaryText,
      android.widget.ImageView switchIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowView = rowView;
    this.titleText = titleText;
    this.summaryText = summaryText;
    this.switchIcon = switchIcon;
  }

  /**
   * Implementations store the item and request a rebind so the texts and the switch icon follow
   * it.
   */
  public abstract void setItem(@Nullable app.ui.about.AboutFragment.MenuItem item);

  @Nullable
  public app.ui.about.AboutFragment.MenuItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemBinding>inflateInternal(inflater, R.layout.about_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemBinding>inflateInternal(inflater, R.layout.about_item, null, false, component);
  }

  public static ItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for view; the result is cast to this type.
    return (ItemBinding) bind(component, view, R.layout.about_item);
  }
}
