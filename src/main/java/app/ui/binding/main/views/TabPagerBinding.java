/*
 * Abstract data binding for layout gww that exposes a TabLayout, a FrameLayout container and a
 * ViewPager2 as public final fields. All static inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.gww. Overloads that lack a
 * component substitute DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding.main.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ljs.qsztq.R;

public abstract class TabPagerBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Receives views already found by the subclass; the argument order tabLayout, container,
   * viewPager differs from their slot order there.
   */
  public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, FrameLayout container, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.container = container;
    this.viewPager = viewPager;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TabPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent; the caller adds the returned root to a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.gww, null, false, component);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view rather than inflating a new one.
    return (TabPagerBinding)ViewDataBinding.bind(component, view, R.layout.gww);
  }

  @Deprecated
  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments are passed unchanged to inflateInternal.
    return ViewDataBinding.inflateInternal(inflater, R.layout.gww, root, attachToRoot, component);
  }
}
