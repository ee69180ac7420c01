package app.sdk.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding of the viewer page (layout activity_viewer): the progress shown while the page loads, and its container. */
public abstract class ViewerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final android.widget.FrameLayout container;

  protected ViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar progress,
      android.widget.FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.container = container;
  }
}
