/*
 * Declares the single WebView field and the inflate and bind entry points for the layout
 * R.layout.qp_. Each entry point goes through ViewDataBinding so that the generated subclass fills
 * the field. The short overloads delegate to the deprecated ones using the default
 * DataBindingComponent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class FragmentWebBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view that the subclass maps for the layout.
   */
  @NonNull
  public final android.webkit.WebView webView;

  protected FragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root inflates without parent layout params. When attachToRoot is true, the view is
    // also added to root.
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.qp_, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.qp_, null, false, component);
  }

  public static FragmentWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from R.layout.qp_. The cast assumes that layout.
    return (FragmentWebBinding) bind(component, view, R.layout.qp_);
  }
}
