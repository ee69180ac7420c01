/*
 * Concrete binding for R.layout.vpp with a ConstraintLayout root: it finds eight child views by id
 * through mapBindings, passes them to RecyclerLayoutBinding, clears the root's tag and registers
 * itself on the root. No variables or observed fields exist. So invalidateAll only marks the
 * binding dirty, requestRebind schedules executeBindings, and executeBindings clears the mark
 * without touching any view.
 */
package app.ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding view component.
 */
public class RecyclerPageBinding extends RecyclerLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each view id a slot from 1 to 8; the array size 9 passed to mapBindings covers these
   * plus slot 0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.ljs.qsztq.R.id.f4k, 1);
    sViewsWithIds.put(com.ljs.qsztq.R.id.e0z, 2);
    sViewsWithIds.put(com.ljs.qsztq.R.id.nvv, 3);
    sViewsWithIds.put(com.ljs.qsztq.R.id.qyd, 4);
    sViewsWithIds.put(com.ljs.qsztq.R.id.izq, 5);
    sViewsWithIds.put(com.ljs.qsztq.R.id.zya, 6);
    sViewsWithIds.put(com.ljs.qsztq.R.id.js0, 7);
    sViewsWithIds.put(com.ljs.qsztq.R.id.i6m, 8);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public RecyclerPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private RecyclerPageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow RecyclerLayoutBinding's parameter order, not slot order: for example, slot
    // 8 (R.id.i6m) is the recyclerView and slot 1 (R.id.f4k) is the emptyStateView.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[8]
        , (com.veldalor.StatusBarSpacerView) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        );
    // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) root;
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, so the first rebind is requested only after all fields are assigned.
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
        // Any non-zero value, including the initial -1, counts as pending.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports success for any variable id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
