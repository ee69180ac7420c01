/*
 * Declares the one RecyclerView field and the inflate and bind entry points for the layout
 * R.layout.j21. This is the layout that AppDataBinderMapper registers together with
 * ListLayoutBindingImpl::new. Inflating through ViewDataBinding yields that subclass, which fills
 * recyclerView in its constructor. The non-deprecated overloads pass the default
 * DataBindingComponent to the deprecated ones.
 */
package app.binding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class ListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root. A null root gives no parent
    // layout params.
    return ViewDataBinding.<ListLayoutBinding>inflateInternal(inflater, R.layout.j21, root, attachToRoot, component);
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ListLayoutBinding>inflateInternal(inflater, R.layout.j21, null, false, component);
  }

  public static ListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of R.layout.j21; the cast assumes that layout.
    return (ListLayoutBinding) bind(component, view, R.layout.j21);
  }
}
