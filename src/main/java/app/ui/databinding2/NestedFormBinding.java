/*
 * Concrete binding for R.layout.lfa whose root is a NestedScrollView: it locates the five child
 * views by id, hands them to FormBinding, and tags the root so the binding can be looked up from
 * it. The layout declares no variables or observed fields. So the dirty-flag cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears a flag without updating
 * any view.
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
public class NestedFormBinding extends FormBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each id gets a fixed slot from 1 to 5 in the array built by mapBindings; the constructor reads
   * views back by these slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.ljs.qsztq.R.id.e0z, 1);
    sViewsWithIds.put(com.ljs.qsztq.R.id.title, 2);
    sViewsWithIds.put(com.ljs.qsztq.R.id.x6h, 3);
    sViewsWithIds.put(com.ljs.qsztq.R.id.koj, 4);
    sViewsWithIds.put(com.ljs.qsztq.R.id.mr7, 5);
  }

  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView rootScrollView;

  /**
   * Starts at -1 (all bits set) and is guarded by this object's monitor; 0 means nothing is
   * pending.
   */
  private long dirtyFlags = -1L;

  public NestedFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private NestedFormBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots and fields do not line up in order: slot 2 (R.id.title) becomes secondInput and slot 4
    // (R.id.koj) becomes firstInput.
    super(bindingComponent, root, 0
        , (com.renririo.ToolbarView) bindings[1]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
        );
    // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
    this.rootScrollView = (androidx.core.widget.NestedScrollView) root;
    this.rootScrollView.setTag(null);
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
