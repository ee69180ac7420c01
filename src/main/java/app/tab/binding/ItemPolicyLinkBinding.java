/*
 * Holds the icon and title views of layout kw7 and the ItemInfo bound to them. The inflate
 * overloads reach ViewDataBinding.inflateInternal with R.layout.kw7, and the bind overloads wrap
 * an existing view. Overloads without a component use DataBindingUtil.getDefaultComponent(). The
 * item field changes only through setItem, which a subclass implements; getItem returns it as
 * stored.
 */
package app.tab.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.agreement.ItemInfo;

import com.ljs.qsztq.R;

public abstract class ItemPolicyLinkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Null until a subclass's setItem stores a value.
   */
  @Bindable
  protected ItemInfo item;

  protected ItemPolicyLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  /**
   * Implementations store the item and request a rebind so the icon and title follow it.
   */
  public abstract void setItem(@Nullable ItemInfo item);

  @Nullable
  public ItemInfo getItem() {
    return item;
  }

  @NonNull
  public static ItemPolicyLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPolicyLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemPolicyLinkBinding>inflateInternal(inflater, R.layout.kw7, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPolicyLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPolicyLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false yields a detached tree without parent layout parameters.
    return ViewDataBinding.<ItemPolicyLinkBinding>inflateInternal(inflater, R.layout.kw7, null, false, component);
  }

  public static ItemPolicyLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPolicyLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class built for view; the result is cast to this type.
    return (ItemPolicyLinkBinding) bind(component, view, R.layout.kw7);
  }
}
