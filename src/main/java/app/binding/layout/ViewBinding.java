/*
 * Abstract binding base for R.layout.oze. Both inflate overloads end in inflateInternal, and the
 * three-argument one supplies DataBindingUtil's default component. The constructor takes four
 * TextViews but passes only the component, root and local field count to ViewDataBinding, so the
 * views are not stored here.
 */
package app.binding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class ViewBinding extends ViewDataBinding {

  @NonNull
  public static ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates with the fixed layout R.layout.oze, so callers never choose a layout.
   */
  @Deprecated
  @NonNull
  public static ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.oze, viewGroup, attachToParent, component);
  }

  public ViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomLayout, TextView downloadBtn, TextView evaluateBtn, TextView networkUnstableErrorTv) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
