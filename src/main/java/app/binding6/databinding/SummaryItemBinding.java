/*
 * Gives typed access to the four text views of layout wpg, the row that AppListAdapter fills with
 * an AppInfo's label, status, range and air quality. The inflate overloads that take a parent pass
 * it to inflateInternal, and the others inflate a detached view. The bind overloads wrap a view
 * already inflated from wpg, and the overloads without a component use DataBindingUtil's default
 * one.
 */
package app.binding6.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class SummaryItemBinding extends ViewDataBinding {
  /**
   * Only the constructor writes these fields; AppListAdapter sets their text on every convert
   * call.
   */
  @NonNull
  public final android.widget.TextView labelText;

  @NonNull
  public final android.widget.TextView statusText;

  @NonNull
  public final android.widget.TextView rangeText;

  @NonNull
  public final android.widget.TextView aqiText;

  protected SummaryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView labelText,
      android.widget.TextView statusText,
      android.widget.TextView rangeText,
      android.widget.TextView aqiText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.statusText = statusText;
    this.rangeText = rangeText;
    this.aqiText = aqiText;
  }

  @NonNull
  public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the public entry point with a parent; the overloads that take a component are
    // deprecated, so callers use this one, the parentless inflate or bind.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SummaryItemBinding>inflateInternal(inflater, R.layout.wpg, root, attachToRoot, component);
  }

  @NonNull
  public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SummaryItemBinding>inflateInternal(inflater, R.layout.wpg, null, false, component);
  }

  public static SummaryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SummaryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from wpg.
    return (SummaryItemBinding) bind(component, view, R.layout.wpg);
  }
}
