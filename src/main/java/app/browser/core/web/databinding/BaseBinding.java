/*
 * Gives typed access to layout web_progress: a linear layout, a button and a web view, plus a
 * bindable WebViewModel slot. setViewModel is abstract, and getViewModel returns the protected
 * field, which is null until it is assigned. The inflate overloads differ only by parent and
 * component, and all of them resolve to web_progress.
 */
package app.browser.core.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.pipe.sense.web.WebViewModel;

import com.ljs.qsztq.R;

public abstract class BaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button webClickView;

  @NonNull
  public final WebView loaded;

  @Bindable
  protected WebViewModel viewModel;

  protected BaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, Button webClickView, WebView loaded) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.webClickView = webClickView;
    this.loaded = loaded;
  }

  /**
   * The binding class that the library generates for web_progress implements this method.
   */
  public abstract void setViewModel(@Nullable WebViewModel viewModel);

  @Nullable
  public WebViewModel getViewModel() {
    // Returns null until a model has been stored.
    return viewModel;
  }

  @NonNull
  public static BaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates web_progress with root's layout params, and adds it to root only when attachToRoot
    // is true.
    return ViewDataBinding.<BaseBinding>inflateInternal(inflater, R.layout.web_progress, root, attachToRoot, component);
  }

  @NonNull
  public static BaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BaseBinding>inflateInternal(inflater, R.layout.web_progress, null, false, component);
  }

  public static BaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from web_progress.
    return (BaseBinding) bind(component, view, R.layout.web_progress);
  }
}
