/*
 * Binding base for the r8v layout, holding its toolbar, icon, title, summary text and an ad
 * container as final fields. Its static inflate and bind methods all funnel into ViewDataBinding's
 * inflateInternal or bind with that layout id. They return the concrete binding the library builds
 * for it. The overloads without a component use DataBindingUtil's default component.
 */
package app.baike.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class BaikeBinding extends ViewDataBinding {
  @NonNull
  public final com.renririo.ToolbarView toolbar;

  @NonNull
  public final android.widget.ImageView iconView;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.TextView summaryView;

  /**
   * Container meant for an ad view; the binding only exposes it, and nothing here fills it.
   */
  @NonNull
  public final android.widget.FrameLayout adRoot;

  protected BaikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renririo.ToolbarView toolbar,
      android.widget.ImageView iconView,
      android.widget.TextView titleView,
      android.widget.TextView summaryView,
      android.widget.FrameLayout adRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.iconView = iconView;
    this.titleView = titleView;
    this.summaryView = summaryView;
    this.adRoot = adRoot;
  }

  @NonNull
  public static BaikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaikeBinding>inflateInternal(inflater, R.layout.r8v, root, attachToRoot, component);
  }

  @NonNull
  public static BaikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attach, so the view is inflated without a parent's layout
    // params and left detached.
    return ViewDataBinding.<BaikeBinding>inflateInternal(inflater, R.layout.r8v, null, false, component);
  }

  public static BaikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaikeBinding bind(@NonNull View view, @Nullable Object component) {
    // Unlike the inflate paths, this wraps a view that already exists; the layout id tells the
    // library which binding class to build for it.
    return (BaikeBinding) bind(component, view, R.layout.r8v);
  }
}
