/*
 * Concrete binding for R.layout.i08 with a ConstraintLayout root: it finds three text views by id,
 * passes them to ItemTextBinding and registers itself on the root. Without variables or observed
 * fields, invalidateAll and executeBindings only set and clear a dirty flag.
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
public class TitledItemBinding extends ItemTextBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * R.id.x6h, R.id.title and R.id.koj take slots 1, 2 and 3 of the four-slot array from
   * mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.ljs.qsztq.R.id.x6h, 1);
    sViewsWithIds.put(com.ljs.qsztq.R.id.title, 2);
    sViewsWithIds.put(com.ljs.qsztq.R.id.koj, 3);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public TitledItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TitledItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 (R.id.koj) becomes firstText, slot 1 becomes secondText and slot 2 becomes thirdText,
    // matching ItemTextBinding's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) root;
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable field is registered, so no change ever triggers a
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clears the dirty flag under the lock; no view is updated because there is nothing to
        // bind.
        this.dirtyFlags = 0;
    }
  }
}
