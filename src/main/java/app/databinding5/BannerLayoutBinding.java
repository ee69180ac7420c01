/*
 * Declares the abstract binding type for layout pif and exposes seven views, among them a Lottie
 * animation view and a FrameLayout container, as public final fields. Inflation goes through
 * inflateInternal with R.layout.pif, and bind goes through ViewDataBinding.bind with the same id.
 * The component-less overloads supply DataBindingUtil's default component. Callers receive
 * whatever concrete binding is registered for pif.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class BannerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottie;

  @NonNull
  public final android.widget.ImageView iconView;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.TextView descView;

  @NonNull
  public final android.widget.FrameLayout mediaContainer;

  @NonNull
  public final android.widget.ImageView logoView;

  @NonNull
  public final android.widget.ImageView closeView;

  protected BannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView lottie,
      android.widget.ImageView iconView,
      android.widget.TextView titleView,
      android.widget.TextView descView,
      android.widget.FrameLayout mediaContainer,
      android.widget.ImageView logoView,
      android.widget.ImageView closeView) {
    // The seven views are assigned in the constructor's parameter order. A subclass passing them
    // out of order would silently swap fields of the same type, such as the three ImageViews or
    // the two TextViews.
    super(_bindingComponent, _root, _localFieldCount);
    this.lottie = lottie;
    this.iconView = iconView;
    this.titleView = titleView;
    this.descView = descView;
    this.mediaContainer = mediaContainer;
    this.logoView = logoView;
    this.closeView = closeView;
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, a non-null root only
    // supplies layout params.
    return ViewDataBinding.<BannerLayoutBinding>inflateInternal(inflater, R.layout.pif, root, attachToRoot, component);
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BannerLayoutBinding>inflateInternal(inflater, R.layout.pif, null, false, component);
  }

  public static BannerLayoutBinding bind(@NonNull View view) {
    // Uses the default component, then casts the binding found or created for the view under
    // R.layout.pif.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (BannerLayoutBinding) bind(component, view, R.layout.pif);
  }
}
