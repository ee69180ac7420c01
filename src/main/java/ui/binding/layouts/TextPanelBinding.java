/*
 * Base binding for layout R.layout.i53, holding one AppCompatTextView and four TextViews that the
 * generated subclass fills in. The static factories funnel into inflateInternal or bind with i53.
 * Those without a component use DataBindingUtil.getDefaultComponent(), and the overloads that take
 * an explicit component are deprecated.
 */
package ui.binding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class TextPanelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView captionText;

  /**
   * The fields are final, so each view reference is fixed at construction, and subclasses must
   * pass views already cast to these types.
   */
  public TextPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, TextView subtitleText, TextView valueText,
      TextView footerText, TextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.footerText = footerText;
    this.captionText = captionText;
  }

  @NonNull
  public static TextPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; root also supplies the layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TextPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (TextPanelBinding)inflateInternal(inflater, R.layout.i53, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static TextPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (TextPanelBinding)inflateInternal(inflater, R.layout.i53, null, false, bindingComponent);
  }

  @NonNull
  public static TextPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the layout parameters of the root element
    // are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextPanelBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the mapper resolves i53 to a TextPanelBinding subclass.
    return (TextPanelBinding)bind(bindingComponent, view, R.layout.i53);
  }
}
