/*
 * Holds the close button, progress bar and container frame of the fragment_page layout, and offers
 * the usual ways to create the binding. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.fragment_page. The bind overloads attach to a view
 * that is already inflated, using DataBindingUtil.getDefaultComponent() when no component is
 * given. There is no bindable variable, so the three view fields are the only state and are fixed
 * once the constructor runs.
 */
package app.tab.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class FragmentPageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.ProgressBar progressView;

  @NonNull
  public final android.widget.FrameLayout container;

  protected FragmentPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView closeButton,
      android.widget.ProgressBar progressView,
      android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.progressView = progressView;
    this.container = container;
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentPageBinding>inflateInternal(inflater, R.layout.fragment_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false gives a detached tree that the caller must add to a parent.
    return ViewDataBinding.<FragmentPageBinding>inflateInternal(inflater, R.layout.fragment_page, null, false, component);
  }

  public static FragmentPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class built for view; the result is cast to this type.
    return (FragmentPageBinding) bind(component, view, R.layout.fragment_page);
  }
}
