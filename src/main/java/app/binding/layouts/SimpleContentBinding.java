/*
 * Declares the four view fields and the inflate and bind entry points for the layout R.layout.eac.
 * That layout is registered in AppDataBinderMapper with SimpleContentBindingImpl::new. The fields
 * are a background LinearLayout, a date TextView, a weather ImageView and an hour TextView, all
 * assigned once by the generated subclass. The short overloads route through the deprecated ones
 * using the default DataBindingComponent.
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

public abstract class SimpleContentBinding extends ViewDataBinding {
  /**
   * itemBackground is the container inside the root, separate from the root LinearLayout that the
   * subclass keeps privately.
   */
  @NonNull
  public final android.widget.LinearLayout itemBackground;

  @NonNull
  public final android.widget.TextView dateText;

  @NonNull
  public final android.widget.ImageView weatherIcon;

  @NonNull
  public final android.widget.TextView hourText;

  /**
   * The order of the view parameters must match the order of the subclass's casts of slots 1 to 4.
   */
  protected SimpleContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout itemBackground,
      android.widget.TextView dateText,
      android.widget.ImageView weatherIcon,
      android.widget.TextView hourText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBackground = itemBackground;
    this.dateText = dateText;
    this.weatherIcon = weatherIcon;
    this.hourText = hourText;
  }

  @NonNull
  public static SimpleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. A null root gives no parent layout params.
    return ViewDataBinding.<SimpleContentBinding>inflateInternal(inflater, R.layout.eac, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<SimpleContentBinding>inflateInternal(inflater, R.layout.eac, null, false, component);
  }

  public static SimpleContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of R.layout.eac. The cast assumes the view came from that layout.
    return (SimpleContentBinding) bind(component, view, R.layout.eac);
  }
}
