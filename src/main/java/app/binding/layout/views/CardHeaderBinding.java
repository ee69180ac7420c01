/*
 * Abstract data-binding base for the card header layout. inflate supplies DataBindingUtil's
 * default component to inflateWithComponent, which has ViewDataBinding.inflateInternal inflate
 * R.layout.kv8 and casts the result. The concrete CardHeaderBindingImpl comes from
 * LayoutBinderMapper.getDataBinder once the root view's tag matches.
 */
package app.binding.layout.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class CardHeaderBinding extends ViewDataBinding {
  /**
   * Base Constructor
   */
  public CardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailText, AppCompatImageView iconImage, ImageView indicatorImage,
      TextView title) {
    // The base class keeps the component, the root view and the count of observed local fields,
    // which the subclass passes as zero.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * inflate CardHeaderBinding
   */
  @NonNull
  public static CardHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Callers that pass no component get the default one registered with DataBindingUtil.
    return CardHeaderBinding.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }


  /**
   * inflate CardHeaderBinding
   */
  @Deprecated
  @NonNull
  public static CardHeaderBinding inflateWithComponent(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // The cast holds only if a mapper returns a CardHeaderBinding for R.layout.kv8.
    return (CardHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.kv8, root, attachToRoot, component);
  }
}
