/*
 * Concrete binding for the ope layout with no variables or observable fields. The public
 * constructor runs mapBindings over the inflated tree into a five-slot array, using sViewsWithIds
 * to place each id-carrying view at its index. The private constructor hands slots 1 to 4 to the
 * superclass fields. dirtyFlags, guarded by this object's monitor, is the only mutable state:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it without touching any
 * view.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ljs.qsztq.R;
import com.veldalor.StatusBarSpacerView;

public class OpeLayoutBindingImpl extends OpeLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dj4, 1);
    sViewsWithIds.put(R.id.ftz, 2);
    sViewsWithIds.put(R.id.zk2, 3);
    sViewsWithIds.put(R.id.ept, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  // non-zero while bindings are pending
  private long dirtyFlags = -1;

  public OpeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private OpeLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FragmentContainerView) bindings[4]
        , (ImageView) bindings[2]
        , (StatusBarSpacerView) bindings[1]
        , (TextView) bindings[3]
        );
    // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
    this.rootLayout = (ConstraintLayout) root;
    // Once mapping is done the tag is cleared, so it no longer matches a layout key.
    this.rootLayout.setTag(null);

    // setRootTag stores this binding on the root so DataBindingUtil.getBinding can find it later.
    setRootTag(root);
    // Runs last, after every field is assigned, so the scheduled rebind sees a fully built object.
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
    // With no observed fields, nothing here ever asks for a rebind.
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
      // There are no expressions to evaluate, so clearing the flag is the whole rebind.
      this.dirtyFlags = 0;
    }
  }
}
