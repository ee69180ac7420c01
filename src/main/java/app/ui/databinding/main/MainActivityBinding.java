/*
 * Data binding base for layout R.layout.mbe that exposes a bottom navigation bar, the root
 * ConstraintLayout and a ViewPager. Every inflate and bind overload resolves to ViewDataBinding's
 * helpers for that layout, and the short forms use DataBindingUtil's default component. The
 * subclass supplies the views through the constructor.
 */
package app.ui.databinding.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ljs.qsztq.R;

public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView navigationBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewPager pager;

  /**
   * rootLayout is the root view itself, since the subclass passes its root for this argument.
   */
  public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView navigationBar, ConstraintLayout rootLayout, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
    this.rootLayout = rootLayout;
    this.pager = pager;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated view even when attachToRoot is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.mbe, root, attachToRoot, component);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root gets no layout parameters from a container and is
    // not attached to one.
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.mbe, null, false, component);
  }

  public static MainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an R.layout.mbe inflation.
    return (MainActivityBinding)bind(component, view, R.layout.mbe);
  }
}
