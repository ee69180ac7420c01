/*
 * Concrete binding for R.layout.mbe with no variables or observed fields. mapBindings fills three
 * slots from the id table, and the constructor casts slots 1 and 2 and passes the root as
 * rootLayout. dirtyFlags only marks whether the rebind requested at construction or by
 * invalidateAll is still pending.
 */
package app.ui.databinding.main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ljs.qsztq.R;

public class MainActivityBindingImpl extends MainActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // R.id.u5a lands in slot 1 and is cast to ViewPager as pager; R.id.wp6 lands in slot 2 and
    // becomes navigationBar.
    sViewsWithIds.put(R.id.u5a, 1);
    sViewsWithIds.put(R.id.wp6, 2);
  }

  private long dirtyFlags = -1L;

  public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
    super(bindingComponent, root, 0, (BottomNavigationView) bindings[2], (ConstraintLayout) root, (ViewPager) bindings[1]
        );
    // this.rootLayout is the root view, so this clears the root's tag before setRootTag stores
    // this binding there.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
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
    // Nothing is bound, so a rebind only clears the pending flag, after which hasPendingBindings
    // returns false.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
