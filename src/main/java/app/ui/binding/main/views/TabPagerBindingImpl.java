/*
 * Concrete binding for layout gww that locates three child views and tracks whether a rebind is
 * pending. mapBindings fills a four-slot array using sViewsWithIds, with slot 1 the ViewPager2,
 * slot 2 the FrameLayout and slot 3 the TabLayout. One dirty flag is set by invalidateAll and
 * cleared by executeBindings, and setVariable and onFieldChange store or react to nothing.
 */
package app.ui.binding.main.views;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ljs.qsztq.R;

public class TabPagerBindingImpl extends TabPagerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iio, 1);
    sViewsWithIds.put(R.id.p1p, 2);
    sViewsWithIds.put(R.id.kaf, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1l;

  public TabPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 4 must exceed the highest slot in sViewsWithIds, which is 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TabPagerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (TabLayout) bindings[3], (FrameLayout) bindings[2], (ViewPager2) bindings[1]
        );
    // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
    this.mboundView0 = (ConstraintLayout) root;
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is ever set; one flag covers the whole binding.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads the flag under the same lock that invalidateAll and executeBindings take.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing is evaluated, so clearing the flag is all a rebind does, and hasPendingBindings
        // then returns false.
        mDirtyFlags = 0;
    }
  }
}
