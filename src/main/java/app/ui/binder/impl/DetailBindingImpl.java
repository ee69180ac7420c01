/*
 * Binds a layout whose FrameLayout root holds a back icon and a title, and hands both views to the
 * OrderStore superclass. mapBindings fills a three-slot array using the ids in sViewsWithIds, and
 * the private constructor casts slots 1 and 2 into views. The binding stores no variables and
 * observes no fields, so its dirty state is a single bit that invalidateAll sets and
 * executeBindings clears.
 */
package app.ui.binder.impl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public class DetailBindingImpl extends app.widget.toolbar.binding.OrderStore {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id-bearing view gets a slot number here. Slot 0 is the root, so the highest slot, 2,
    // means mapBindings must be given an array size of 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_back_icon, 1);
    sViewsWithIds.put(R.id.toolbar_title_view, 2);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * Starts at -1, with every bit dirty. The constructor's call to invalidateAll then narrows it to
   * 0x1.
   */
  private long mDirtyFlags = -1;

  public DetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
    // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
    this.mboundView0 = (android.widget.FrameLayout) root;
    // Clears the root's tag after mapBindings has read it. setRootTag then tags the root with this
    // binding object instead.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports any id as set but stores nothing, because no view here depends on a variable.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Reads and clears the flags under the lock, so an invalidation that arrives during the pass
    // waits for the next pass. No view is written.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
