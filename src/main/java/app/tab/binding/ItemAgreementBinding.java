/*
 * Holds the icon and title views of the item_agreement layout and the MenuItem they show. The
 * inflate overloads end in ViewDataBinding.inflateInternal with R.layout.item_agreement, and the
 * bind overloads wrap an existing view. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The item lives in mItem, which getItem returns and which
 * only a subclass's setItem changes.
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

public abstract class ItemAgreementBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Null until setItem runs; the subclass writes this field and marks the binding dirty.
   */
  @Bindable
  protected app.ui.agreement.MenuItem mItem;

  protected ItemAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView icon,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  /**
   * Implementations store the item and request a rebind so the icon and title follow it.
   */
  public abstract void setItem(@Nullable app.ui.agreement.MenuItem item);

  @Nullable
  public app.ui.agreement.MenuItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemAgreementBinding>inflateInternal(inflater, R.layout.item_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false yields a detached row without parent layout parameters.
    return ViewDataBinding.<ItemAgreementBinding>inflateInternal(inflater, R.layout.item_agreement, null, false, component);
  }

  public static ItemAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAgreementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAgreementBinding) bind(component, view, R.layout.item_agreement);
  }
}
