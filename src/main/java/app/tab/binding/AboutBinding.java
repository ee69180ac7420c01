/*
 * Abstract data binding for the about layout. It exposes the header text view, the recycler view
 * and a bindable menu item that subclasses apply in setItem. The static inflate and bind methods
 * create or attach the binding for R.layout.about. The overloads without a component pass the
 * default binding component, and the deprecated ones take the component explicitly.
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

public abstract class AboutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView headerText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Written by setItem in the subclass and returned by getItem; it is null until set.
   */
  @Bindable
  protected app.ui.about.AboutFragment.MenuItem mItem;

  protected AboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView headerText,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.recyclerView = recyclerView;
  }

  public abstract void setItem(@Nullable app.ui.about.AboutFragment.MenuItem item);

  @Nullable
  public app.ui.about.AboutFragment.MenuItem getItem() {
    return mItem;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it there only when attachToRoot is true.
    return ViewDataBinding.<AboutBinding>inflateInternal(inflater, R.layout.about, root, attachToRoot, component);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated view is never attached.
    return ViewDataBinding.<AboutBinding>inflateInternal(inflater, R.layout.about, null, false, component);
  }

  public static AboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, and the cast assumes that view came from the about layout.
    return (AboutBinding) bind(component, view, R.layout.about);
  }
}
