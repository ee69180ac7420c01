/*
 * Data binding base for layout R.layout.f0b that holds its four views: two text views, an image
 * view and a divider view. The inflate overloads and bind all end in ViewDataBinding's helpers for
 * that one layout, and the shorter forms fill in DataBindingUtil's default component. The concrete
 * subclass fills the fields through this constructor.
 */
package app.ui.databinding.main;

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

public abstract class ContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleView;

  /**
   * _localFieldCount goes straight to ViewDataBinding and tells it how many observable fields the
   * subclass tracks.
   */
  public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, View divider, ImageView iconView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.divider = divider;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated view even when attachToRoot is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.f0b, root, attachToRoot, component);
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<ContentBinding>inflateInternal(inflater, R.layout.f0b, null, false, component);
  }

  public static ContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view that is already inflated, and the cast assumes that view is the root of
    // an R.layout.f0b inflation.
    return (ContentBinding)bind(component, view, R.layout.f0b);
  }
}
