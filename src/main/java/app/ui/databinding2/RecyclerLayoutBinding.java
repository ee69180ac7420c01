/*
 * Holds typed references to the eight views of layout R.layout.vpp: two image views, two
 * constraint layouts, a swipe-enabled recycler view, a StatusBarSpacerView and two text views.
 * Static methods obtain an instance either by inflating that layout or by wrapping its existing
 * root. The versions without a component use DataBindingUtil's default and delegate to the
 * component-taking ones, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind and
 * cast to RecyclerLayoutBinding.
 */
package app.ui.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Data binding view component.
 */
public abstract class RecyclerLayoutBinding extends androidx.databinding.ViewDataBinding {
  // views
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView endIcon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  @NonNull
  public final com.yanzhenjie.recyclerview.SwipeRecyclerView recyclerView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView startIcon;

  @NonNull
  public final com.veldalor.StatusBarSpacerView emptyStateView;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView subtitleText;

  /**
   * Parameter order differs from field order: startIcon comes second here, right after endIcon, so
   * a subclass must pass views in this signature's order or icons and layouts end up in the wrong
   * fields.
   */
  public RecyclerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatImageView endIcon,
      androidx.appcompat.widget.AppCompatImageView startIcon,
      androidx.constraintlayout.widget.ConstraintLayout headerLayout,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      com.yanzhenjie.recyclerview.SwipeRecyclerView recyclerView,
      com.veldalor.StatusBarSpacerView emptyStateView, android.widget.TextView titleText,
      android.widget.TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endIcon = endIcon;
    this.startIcon = startIcon;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.emptyStateView = emptyStateView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params for the new root view.
    return inflateInGroup(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static RecyclerLayoutBinding bind(@NonNull View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses a null parent and attachToRoot false, so the result is detached.
    return (RecyclerLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ljs.qsztq.R.layout.vpp, null, false, bindingComponent);
  }

  @NonNull
  public static RecyclerLayoutBinding inflateDefault(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerLayoutBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view should be the root of an inflated R.layout.vpp; the result is cast, so a binding of
    // another type throws ClassCastException.
    return (RecyclerLayoutBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, com.ljs.qsztq.R.layout.vpp);
  }

  @Deprecated
  @NonNull
  public static RecyclerLayoutBinding inflateInGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (RecyclerLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ljs.qsztq.R.layout.vpp, root, attachToRoot, bindingComponent);
  }
}
