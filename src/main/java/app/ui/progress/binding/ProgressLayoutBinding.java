/*
 * Declares the typed binding for R.layout.progress_layout and exposes a ProgressBar, its text and
 * a FrameLayout container as public fields. The inflate and bind overloads without a component
 * take DataBindingUtil's default component and delegate. The overloads with a component pass
 * R.layout.progress_layout to ViewDataBinding, which builds the binding through the registered
 * mapper and returns it cast to this type.
 */
package app.ui.progress.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class ProgressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final android.widget.TextView progressText;

  @NonNull
  public final android.widget.FrameLayout container;

  /**
   * The fields are set in the order bar, text, container. ProgressLayoutBindingImpl passes slots
   * 1, 2 and 3 of its mapped array in that same order, so reordering either side swaps the views.
   */
  protected ProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar progressBar,
      android.widget.TextView progressText,
      android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.container = container;
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a non-null root is given and attachToRoot is false, root only supplies layout
    // parameters, and the caller adds the view later.
    return ViewDataBinding.<ProgressLayoutBinding>inflateInternal(inflater, R.layout.progress_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ProgressLayoutBinding>inflateInternal(inflater, R.layout.progress_layout, null, false, component);
  }

  public static ProgressLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is by this layout id, so pass the root view of a progress_layout layout.
    return (ProgressLayoutBinding) bind(component, view, R.layout.progress_layout);
  }
}
