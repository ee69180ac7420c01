/*
 * Binds the dialog_welcome layout: it holds the layout's six views with ids and a bindable
 * RichTextViewModel, and offers static inflate and bind entry points. The inflate and bind
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads that take one, and those hand the layout id to ViewDataBinding, which builds the
 * concrete binding. A subclass looks up the views, passes them to the constructor, and supplies
 * setViewModel, which stores the view model and schedules a rebind; getViewModel only reads the
 * stored field.
 */
package app.client.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class DialogWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animationView;

  @NonNull
  public final android.widget.TextView contentText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView vMenu;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView vSection;

  @NonNull
  public final android.widget.Button startButton;

  @NonNull
  public final android.widget.Button dismissButton;

  @Bindable
  protected app.ui.agreement.RichTextViewModel mViewModel;

  /**
   * The subclass looks up the views and passes them in already cast. _localFieldCount is the
   * number of observable slots the base class tracks for this binding.
   */
  protected DialogWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView animationView,
      android.widget.TextView contentText,
      androidx.recyclerview.widget.RecyclerView vMenu,
      androidx.recyclerview.widget.RecyclerView vSection,
      android.widget.Button startButton,
      android.widget.Button dismissButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.contentText = contentText;
    this.vMenu = vMenu;
    this.vSection = vSection;
    this.startButton = startButton;
    this.dismissButton = dismissButton;
  }

  /**
   * Abstract because storing the value and marking the binding dirty belong to the concrete
   * binding.
   */
  public abstract void setViewModel(@Nullable app.ui.agreement.RichTextViewModel viewModel);

  @Nullable
  public app.ui.agreement.RichTextViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and asks the binder mapper for the binding that belongs
    // to this layout id, so the object returned is the concrete subclass.
    return ViewDataBinding.<DialogWelcomeBinding>inflateInternal(inflater, R.layout.dialog_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, no layout params are taken from a parent; the caller
    // attaches the returned root itself.
    return ViewDataBinding.<DialogWelcomeBinding>inflateInternal(inflater, R.layout.dialog_welcome, null, false, component);
  }

  public static DialogWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated dialog_welcome; the cast assumes that the mapper
    // returns this type for that layout id.
    return (DialogWelcomeBinding) bind(component, view, R.layout.dialog_welcome);
  }
}
