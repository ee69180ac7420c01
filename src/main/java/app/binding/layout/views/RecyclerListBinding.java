/*
 * Abstract data-binding base for the recycler list layout, exposing its title, list, subtitle and
 * footer views as final fields. inflate supplies DataBindingUtil's default component, and
 * inflateWithComponent has ViewDataBinding.inflateInternal inflate R.layout.bf5 and casts the
 * result. LayoutBinderMapper builds the concrete RecyclerListBindingImpl. That class's constructor
 * takes each view from the array filled by mapBindings and hands the views to this constructor.
 */
package app.binding.layout.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ljs.qsztq.R;

public abstract class RecyclerListBinding extends ViewDataBinding {
  /**
   * These fields are assigned once in the constructor from views the subclass found by id and are
   * marked NonNull.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * Base Constructor
   */
  public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView headerIcon, TextView titleText, RecyclerView itemList,
      TextView subtitleText, TextView footerLabel, TextView footerText,
      View footerDivider) {
    // The base class keeps the component, the root view and the count of observed local fields,
    // which the subclass passes as zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.itemList = itemList;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  /**
   * inflate RecyclerListBinding
   */
  @NonNull
  public static RecyclerListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Callers that pass no component get the default one registered with DataBindingUtil.
    return RecyclerListBinding.inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }


  /**
   * inflate RecyclerListBinding
   */
  @Deprecated
  @NonNull
  public static RecyclerListBinding inflateWithComponent(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // The cast holds only if a mapper returns a RecyclerListBinding for R.layout.bf5.
    return (RecyclerListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bf5, root, attachToRoot, component);
  }
}
