/*
 * Typed binding for the ope layout, exposing four of its views as final fields that are set once
 * in the constructor. The inflate overloads without a component fill in DataBindingUtil's default
 * component and all end in inflateInternal with R.layout.ope. The bind overloads do the same for
 * an already inflated view through ViewDataBinding.bind, which asks the registered mappers to
 * build the concrete binding.
 */
package app.databinding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ljs.qsztq.R;
import com.veldalor.StatusBarSpacerView;

public abstract class OpeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final StatusBarSpacerView contentView;

  @NonNull
  public final TextView titleView;

  /**
   * Called by the implementation class with the views it pulled out of the layout; the local field
   * count is the number of observable fields the binding tracks.
   */
  public OpeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, ImageView imageView, StatusBarSpacerView contentView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.imageView = imageView;
    this.contentView = contentView;
    this.titleView = titleView;
  }

  @NonNull
  public static OpeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OpeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OpeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater, so with attachToRoot false the parent
    // only supplies layout params and the view stays detached.
    return ViewDataBinding.<OpeLayoutBinding>inflateInternal(inflater, R.layout.ope, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OpeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view whose root layout params are not
    // applied.
    return ViewDataBinding.<OpeLayoutBinding>inflateInternal(inflater, R.layout.ope, null, false, component);
  }

  public static OpeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OpeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper registered for R.layout.ope checks the view's tag and throws when it does not
    // match, so the cast expects that mapper's binding type.
    return (OpeLayoutBinding)bind(component, view, R.layout.ope);
  }
}
