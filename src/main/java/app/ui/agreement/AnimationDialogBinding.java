/*
 * Binds the animation dialog layout: a Lottie animation view, header and footer text views, two
 * buttons, and a RichTextViewModel whose text feeds the two text views. The views are final and
 * found once. The view model is the one mutable piece: it is read through getViewModel and written
 * through the abstract setViewModel, which the subclass implements with change tracking. Inflate
 * overloads reach inflateInternal with R.layout.animation_dialog, and bind overloads reach the
 * base bind with that id. The short forms use DataBindingUtil's default component.
 */
package app.ui.agreement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class AnimationDialogBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animationView;

  @NonNull
  public final android.widget.TextView headerTextView;

  @NonNull
  public final android.widget.TextView footerTextView;

  @NonNull
  public final android.widget.Button playButton;

  @NonNull
  public final android.widget.Button negativeButton;

  /**
   * Null until setViewModel is called. A rebind while it is null passes null text to both text
   * views.
   */
  @Bindable
  protected app.ui.agreement.RichTextViewModel mViewModel;

  protected AnimationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView animationView,
      android.widget.TextView headerTextView,
      android.widget.TextView footerTextView,
      android.widget.Button playButton,
      android.widget.Button negativeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.headerTextView = headerTextView;
    this.footerTextView = footerTextView;
    this.playButton = playButton;
    this.negativeButton = negativeButton;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind. getViewModel only returns
   * that field.
   */
  public abstract void setViewModel(@Nullable app.ui.agreement.RichTextViewModel viewModel);

  @Nullable
  public app.ui.agreement.RichTextViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AnimationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnimationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnimationDialogBinding>inflateInternal(inflater, R.layout.animation_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AnimationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnimationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AnimationDialogBinding>inflateInternal(inflater, R.layout.animation_dialog, null, false, component);
  }

  /**
   * Looks up the binding for an animation_dialog tree that is already inflated, instead of
   * inflating a new one.
   */
  public static AnimationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnimationDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (AnimationDialogBinding) bind(component, view, R.layout.animation_dialog);
  }
}
