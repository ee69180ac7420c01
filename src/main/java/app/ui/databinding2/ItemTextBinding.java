/*
 * Holds typed references to three text views of layout R.layout.i08 and obtains them by inflating
 * that layout or by binding its existing root. The methods without a component pass
 * DataBindingUtil's default component to the component-taking ones, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result. Because the class
 * is abstract, the instance returned is always a concrete subclass.
 */
package app.ui.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Data binding view component.
 */
public abstract class ItemTextBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; the subclass TitledItemBinding passes
   * 0 because it observes no fields.
   */
  public ItemTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInGroup(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ItemTextBinding bind(@NonNull View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTextBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached: with a null parent and attachToRoot false, the root gets no parent layout
    // params.
    return (ItemTextBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ljs.qsztq.R.layout.i08, null, false, bindingComponent);
  }

  @NonNull
  public static ItemTextBinding inflateDefault(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Returns the binding for a view already inflated from R.layout.i08.
    return (ItemTextBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, com.ljs.qsztq.R.layout.i08);
  }

  @Deprecated
  @NonNull
  public static ItemTextBinding inflateInGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemTextBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ljs.qsztq.R.layout.i08, root, attachToRoot, bindingComponent);
  }
}
