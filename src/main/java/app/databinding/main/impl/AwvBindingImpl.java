/*
 * Binds the city list screen: a LinearLayoutCompat root, an inner LinearLayout holding an included
 * search_bar layout, and views with ids f_x, h0h and qj7. The search bar's own binding is nested
 * as a contained binding, so invalidation, pending checks, the lifecycle owner and execution all
 * pass down to it. No variables are bound here, so a pass only clears the flag and runs the search
 * bar's pass.
 */
package app.databinding.main.impl;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.databinding.CityListBaseBinding;
import app.ui.databinding.SearchBarBinding;

import com.ljs.qsztq.R;

public class AwvBindingImpl extends CityListBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The view at slot 1 includes one layout, search_bar, whose binding goes to slot 2; that is
    // the SearchBarBinding passed to the super constructor.
    sIncludes.setIncludes(1,
        new String[] {"search_bar"},
        new int[] {2},
        new int[] {R.layout.search_bar});
    sViewsWithIds = new SparseIntArray();
    // f_x at slot 3 arrives as the EditText, h0h at 4 as the AppCompatImageView, and qj7 at 5 as
    // the RecyclerView.
    sViewsWithIds.put(R.id.f_x, 3);
    sViewsWithIds.put(R.id.h0h, 4);
    sViewsWithIds.put(R.id.qj7, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView1;

  private long mDirtyFlags = -1;

  public AwvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private AwvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
    super(bindingComponent, root, 1, (AppCompatImageView) bindings[4], (EditText) bindings[3], (RecyclerView) bindings[5],
        (SearchBarBinding) bindings[2], (LinearLayoutCompat) root);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Links the search bar as a child binding, so its rebind requests go through this one.
    setContainedBinding(this.searchBar);
    this.toolbarLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // The included binding is invalidated together with this one.
    searchBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Also pending when only the search bar has work left.
    return this.searchBar.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the search bar observing under the same lifecycle owner.
    this.searchBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the search bar's pending bindings inside this pass.
    executeBindingsOn(this.searchBar);
  }
}
