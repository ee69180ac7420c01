/*
 * Gives typed access to the web dialog layout's toolbar and content frame. The inflate overloads
 * resolve to inflateInternal with R.layout.web_dialog. The bind overloads resolve to the base bind
 * with that id. The overloads without a component fill in DataBindingUtil's default one. The
 * concrete subclass finds both views and passes them to the protected constructor.
 */
package app.tab.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class WebDialogBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.FrameLayout container;

  protected WebDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar toolbar,
      android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.container = container;
  }

  @NonNull
  public static WebDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so binding adapters registered globally through DataBindingUtil
    // apply here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebDialogBinding>inflateInternal(inflater, R.layout.web_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static WebDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WebDialogBinding>inflateInternal(inflater, R.layout.web_dialog, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new tree. That view must come from
   * the web_dialog layout.
   */
  public static WebDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (WebDialogBinding) bind(component, view, R.layout.web_dialog);
  }
}
