/*
 * Exposes the five views of the state layout as final fields: a content frame, a fragment frame, a
 * message text, a progress bar and an overlay view. All static inflate overloads reach
 * inflateInternal with R.layout.state_layout. The bind overloads reach the base bind with the same
 * id. The short forms supply DataBindingUtil's default component. The concrete subclass looks the
 * views up and passes them to the protected constructor.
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

public abstract class StateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout contentView;

  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  @NonNull
  public final android.widget.TextView messageView;

  @NonNull
  public final android.widget.ProgressBar progressView;

  @NonNull
  public final android.view.View overlayView;

  /**
   * Views are passed in the order content, fragment container, message, progress, overlay. The
   * subclass must keep that order, because the two frames share a type and swapping them would not
   * be caught by a cast.
   */
  protected StateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout contentView,
      android.widget.FrameLayout fragmentContainer,
      android.widget.TextView messageView,
      android.widget.ProgressBar progressView,
      android.view.View overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.fragmentContainer = fragmentContainer;
    this.messageView = messageView;
    this.progressView = progressView;
    this.overlayView = overlayView;
  }

  @NonNull
  public static StateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StateLayoutBinding>inflateInternal(inflater, R.layout.state_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and a false attach flag return the root unattached to any parent.
    return ViewDataBinding.<StateLayoutBinding>inflateInternal(inflater, R.layout.state_layout, null, false, component);
  }

  public static StateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (StateLayoutBinding) bind(component, view, R.layout.state_layout);
  }
}
