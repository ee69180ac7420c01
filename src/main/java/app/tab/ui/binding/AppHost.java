/*
 * Exposes the container-with-title layout: a nested AppBarBinding for the included app bar and a
 * frame for content. The inflate overloads reach inflateInternal with
 * R.layout.activity_container_title. The bind overloads reach the base bind with that id. The
 * short forms use DataBindingUtil's default component. The concrete subclass supplies the nested
 * binding and the frame to the protected constructor.
 */
package app.tab.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class AppHost extends ViewDataBinding {
  /**
   * Unlike the other fields, this is a whole binding, not a view. Its toolbar is reached as
   * appBar.toolbar, and the enclosing binding drives its rebinding.
   */
  @NonNull
  public final app.tab.ui.binding.AppBarBinding appBar;

  @NonNull
  public final android.widget.FrameLayout container;

  protected AppHost(Object _bindingComponent, View _root, int _localFieldCount,
      app.tab.ui.binding.AppBarBinding appBar,
      android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.container = container;
  }

  @NonNull
  public static AppHost inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppHost inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppHost>inflateInternal(inflater, R.layout.activity_container_title, root, attachToRoot, component);
  }

  @NonNull
  public static AppHost inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppHost inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AppHost>inflateInternal(inflater, R.layout.activity_container_title, null, false, component);
  }

  public static AppHost bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppHost bind(@NonNull View view, @Nullable Object component) {
    return (AppHost) bind(component, view, R.layout.activity_container_title);
  }
}
