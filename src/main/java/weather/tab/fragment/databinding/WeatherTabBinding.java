/*
 * Typed binding for layout e7u, whose only view with an id is the FrameLayout held as container.
 * Each inflate and bind overload without a component passes DataBindingUtil's default component to
 * its deprecated twin. That twin hands the layout id to ViewDataBinding, and the data-binding
 * library then builds the concrete subclass registered for that layout.
 */
package weather.tab.fragment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class WeatherTabBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  /**
   * The concrete subclass calls this with the view it mapped for the container id.
   */
  protected WeatherTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static WeatherTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeatherTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WeatherTabBinding>inflateInternal(inflater, R.layout.e7u, root, attachToRoot, component);
  }

  @NonNull
  public static WeatherTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WeatherTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the root is inflated on its own, like the three-argument form given
    // null and false.
    return ViewDataBinding.<WeatherTabBinding>inflateInternal(inflater, R.layout.e7u, null, false, component);
  }

  public static WeatherTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WeatherTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated e7u layout for this cast to hold.
    return (WeatherTabBinding) bind(component, view, R.layout.e7u);
  }
}
