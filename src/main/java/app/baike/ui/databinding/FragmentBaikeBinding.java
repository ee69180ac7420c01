/*
 * Declares the typed view fields and the inflate and bind entry points for the layout
 * R.layout.dkj. The layout has four cards, each made of a LinearLayout, an icon and a title,
 * followed by a top list, an ad container and a bottom list. Inflating through ViewDataBinding
 * returns the matching generated subclass, which fills these fields once in its constructor. The
 * non-deprecated overloads all delegate to the deprecated ones using the default
 * DataBindingComponent.
 */
package app.baike.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public abstract class FragmentBaikeBinding extends ViewDataBinding {
  /**
   * The fields cardOne to titleFour form four groups of container, ImageView and TextView,
   * declared in the order the layout is mapped.
   */
  @NonNull
  public final android.widget.LinearLayout cardOne;

  @NonNull
  public final android.widget.ImageView iconOne;

  @NonNull
  public final android.widget.TextView titleOne;

  @NonNull
  public final android.widget.LinearLayout cardTwo;

  @NonNull
  public final android.widget.ImageView iconTwo;

  @NonNull
  public final android.widget.TextView titleTwo;

  @NonNull
  public final android.widget.LinearLayout cardThree;

  @NonNull
  public final android.widget.ImageView iconThree;

  @NonNull
  public final android.widget.TextView titleThree;

  @NonNull
  public final android.widget.LinearLayout cardFour;

  @NonNull
  public final android.widget.ImageView iconFour;

  @NonNull
  public final android.widget.TextView titleFour;

  /**
   * The top list, the ad FrameLayout and the bottom list follow the cards and are assigned only
   * once, in the constructor.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView topList;

  @NonNull
  public final android.widget.FrameLayout adRoot;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView bottomList;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The parameter order
   * here must match the order of the subclass's casts.
   */
  protected FragmentBaikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout cardOne,
      android.widget.ImageView iconOne,
      android.widget.TextView titleOne,
      android.widget.LinearLayout cardTwo,
      android.widget.ImageView iconTwo,
      android.widget.TextView titleTwo,
      android.widget.LinearLayout cardThree,
      android.widget.ImageView iconThree,
      android.widget.TextView titleThree,
      android.widget.LinearLayout cardFour,
      android.widget.ImageView iconFour,
      android.widget.TextView titleFour,
      androidx.recyclerview.widget.RecyclerView topList,
      android.widget.FrameLayout adRoot,
      androidx.recyclerview.widget.RecyclerView bottomList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOne = cardOne;
    this.iconOne = iconOne;
    this.titleOne = titleOne;
    this.cardTwo = cardTwo;
    this.iconTwo = iconTwo;
    this.titleTwo = titleTwo;
    this.cardThree = cardThree;
    this.iconThree = iconThree;
    this.titleThree = titleThree;
    this.cardFour = cardFour;
    this.iconFour = iconFour;
    this.titleFour = titleFour;
    this.topList = topList;
    this.adRoot = adRoot;
    this.bottomList = bottomList;
  }

  @NonNull
  public static FragmentBaikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. A null root inflates without
    // parent layout params.
    return ViewDataBinding.<FragmentBaikeBinding>inflateInternal(inflater, R.layout.dkj, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the root view itself.
    return ViewDataBinding.<FragmentBaikeBinding>inflateInternal(inflater, R.layout.dkj, null, false, component);
  }

  public static FragmentBaikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaikeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of R.layout.dkj. The cast assumes the view came from that
    // layout.
    return (FragmentBaikeBinding) bind(component, view, R.layout.dkj);
  }
}
