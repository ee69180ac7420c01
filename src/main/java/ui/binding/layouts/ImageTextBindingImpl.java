/*
 * Concrete binding for the vi8 layout. The constructor collects the layout's views into a
 * five-slot array through mapBindings, casts the slots into the base class's fields, marks the
 * root and schedules a first pass. With no variables or observed fields, the binding state reduces
 * to dirtyFlags, which invalidateAll sets and executeBindings clears.
 */
package ui.binding.layouts;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ljs.qsztq.R;

public class ImageTextBindingImpl extends ImageTextBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray(); static {
      // The values are slot indices in the mapBindings array; slot 0 is kept for the root, which
      // is why 5 slots are requested below.
      viewIdMap.put(R.id.igh, 1);
      viewIdMap.put(R.id.l63, 2);
      viewIdMap.put(R.id.n_9, 3);
      viewIdMap.put(R.id.xcw, 4);
  }
  // views
  @NonNull
  private final NestedScrollView rootScrollView;

  /**
   * Starts at -1, all bits set, so hasPendingBindings reports work even before invalidateAll runs.
   */
  private long dirtyFlags = -1;
  public ImageTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }
  private ImageTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from field order: slot 2 becomes titleText, 4 subtitleText, 1 iconImage
    // and 3 footerText. Changing viewIdMap without changing these indices would cast the wrong
    // view.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    // the root view: its tag carries the mapper's hidden-string key, so mapBindings leaves slot 0 empty
    this.rootScrollView = (androidx.core.widget.NestedScrollView) root;
    // The layout tag is cleared once mapBindings has read it, and setRootTag then leaves the root
    // pointing at this binding.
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
      // Any variable id is reported as accepted, yet nothing is stored.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole pass, since there are no expressions to evaluate.
        this.dirtyFlags = 0;
    }
  }
}
