/*
 * Concrete binding for the tmi layout, whose root is a FrameLayout and which has no child views
 * with ids, no variables and no observed fields. mapBindings gets a one-slot array and a null id
 * table, so only the root is recorded, and the private constructor ignores the array. As in the
 * ope binding, dirtyFlags under this object's lock is the only state: invalidateAll marks it and
 * schedules a rebind, and executeBindings just resets it.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TmiLayoutBindingImpl extends TmiLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final FrameLayout rootFrame;

  // non-zero while bindings are pending
  private long dirtyFlags = -1;

  public TmiLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private TmiLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
    this.rootFrame = (FrameLayout) root;
    // Clears the layout key from the tag once mapping has used it.
    this.rootFrame.setTag(null);

    setRootTag(root);
    // Called after the root field is set, so the requested rebind acts on a complete object.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so field changes never trigger a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
