/*
 * Concrete binding for R.layout.f0b with no variables and no observed fields. mapBindings finds
 * the views through the id-to-slot table and hands them to the ContentBinding constructor.
 * dirtyFlags only tracks whether the rebind requested at construction or by invalidateAll is still
 * pending.
 */
package app.ui.databinding.main;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public class ContentBindingImpl extends ContentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers are indexes into mapBindings' result: R.id.aaz goes to slot 3, which the
    // constructor casts to TextView and passes as titleView.
    sViewsWithIds.put(R.id.zfr, 1);
    sViewsWithIds.put(R.id.uvg, 2);
    sViewsWithIds.put(R.id.aaz, 3);
    sViewsWithIds.put(R.id.dsr, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1, becomes 1 once invalidateAll runs and 0 after executeBindings; any non-zero
   * value means a rebind is pending.
   */
  private long dirtyFlags = -1L;

  public ContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the slot count: slot 0 plus the four ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[3], (View) bindings[4], (ImageView) bindings[1], (TextView) bindings[2]
        );
    // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
    this.rootLayout = (ConstraintLayout) root;
    // Clears the tag the inflated layout carried, then setRootTag links this binding to the root
    // so that a later bind on the same view can find it.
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
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
