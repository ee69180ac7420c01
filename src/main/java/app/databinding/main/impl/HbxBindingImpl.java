/*
 * Binds a LinearLayout-rooted layout that holds two included layouts, each bound as a child
 * binding, plus two TextViews and a RecyclerView taken directly. Invalidation, the pending check,
 * the lifecycle owner and each rebind pass are all forwarded to both children. As a result, this
 * binding counts as pending while either child is.
 */
package app.databinding.main.impl;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.common.city.databinding.ActivityLocationSearchBinding;
import app.common.city.databinding.SearchToolbarBinding;
import app.ui.databinding.CityListBaseBinding;

import com.ljs.qsztq.R;

public class HbxBindingImpl extends ActivityLocationSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5, in this order, match the casts in the constructor; slots 1 and 5 hold the
    // included layouts' root views, which bind then wraps in their own bindings.
    sViewsWithIds.put(R.id.search_toolbar, 1);
    sViewsWithIds.put(R.id.search_button, 2);
    sViewsWithIds.put(R.id.permission_button, 3);
    sViewsWithIds.put(R.id.search_recycler, 4);
    sViewsWithIds.put(R.id.city_list_base, 5);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public HbxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  // the included layouts' roots carry their mappers' keys (awv's a hidden string), so each is bound by its layout id
  private HbxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (SearchToolbarBinding) bind(bindingComponent, (View) bindings[1], R.layout.search_toolbar),
        (TextView) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[4],
        (CityListBaseBinding) bind(bindingComponent, (View) bindings[5], R.layout.awv));
    // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
    this.mboundView0 = (android.widget.LinearLayout) root;
    this.mboundView0.setTag(null);
    // Registers each child as contained by this binding, so the children's rebind requests are
    // routed through this one.
    setContainedBinding(this.toolbar);
    setContainedBinding(this.baseBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Children are invalidated before the single requestRebind below, so that pass finds them
    // dirty too.
    toolbar.invalidateAll();
    baseBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // With the own flag clear, this binding is still pending if either child has work; the check
    // stops at the toolbar when it is pending.
    return toolbar.hasPendingBindings() || baseBinding.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
    baseBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The own flag is cleared first; executeBindingsOn then runs each child's bindings only
      // while that child still has pending work.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
    executeBindingsOn(baseBinding);
  }
}
