/*
 * Gives typed access to the fbm layout's three frame containers. All inflate overloads reach
 * inflateInternal with R.layout.fbm. The bind overloads reach the base bind with that id.
 * Overloads without a component pass DataBindingUtil's default one. The concrete subclass finds
 * the three frames and passes them to the protected constructor in the order container1,
 * container2, container3.
 */
package app.tab.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class FbmBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container1;

  @NonNull
  public final android.widget.FrameLayout container2;

  @NonNull
  public final android.widget.FrameLayout container3;

  /**
   * All three parameters share one type, so a swapped argument in the subclass would compile and
   * run, pointing a field at the wrong frame.
   */
  protected FbmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout container1,
      android.widget.FrameLayout container2,
      android.widget.FrameLayout container3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
  }

  @NonNull
  public static FbmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FbmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FbmBinding>inflateInternal(inflater, R.layout.fbm, root, attachToRoot, component);
  }

  @NonNull
  public static FbmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FbmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach false, the root is returned on its own for the caller to add.
    return ViewDataBinding.<FbmBinding>inflateInternal(inflater, R.layout.fbm, null, false, component);
  }

  public static FbmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FbmBinding bind(@NonNull View view, @Nullable Object component) {
    return (FbmBinding) bind(component, view, R.layout.fbm);
  }
}
